/*
 * Builds the card for one product row on a ConstraintLayout: the name on top, the vendor code
 * under it, and below that the price with an add icon to its right. Each text view gets a
 * generated id right after it is created so that later views can anchor to it. This makes the
 * build order matter, because a view can only reference views created above it. The content views
 * have internal setters and root has a private one, and all of them are assigned only inside
 * createView.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ProductItemLayout : AnkoComponent<Context> {

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        flatCardView {
            constraintLayout {
                nameView = textView {
                    // Width 0 under ConstraintLayout means match constraints. The name therefore
                    // fills the space between the parent's start and end, less 16dp on each side,
                    // and wraps onto at most three lines.
                    id = View.generateViewId()
                    setTextAppearance(context, R.style.TextView_16_Medium)
                    setTextColor(getPrimaryTextColor())
                    maxLines = 3
                }.lparams(width = 0) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = dip(6)
                    horizontalMargin = dip(16)
                }

                vendorCodeView = textView {
                    id = View.generateViewId()
                    setTextAppearance(context, R.style.TextView_14)
                    setTextColor(ContextCompat.getColor(context, R.color.black03))
                }.lparams(width = 0) {
                    // The vendor code is anchored to the name's start rather than to the parent,
                    // so it shares the name's 16dp inset and stays aligned if that margin changes.
                    startToStart = nameView.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = nameView.id
                    topMargin = dip(4)
                    bottomMargin = dip(10)
                }

                priceView = textView {
                    id = View.generateViewId()
                    setTextAppearance(context, R.style.TextView_16_Bold)
                    setTextColor(getPrimaryTextColor())
                }.lparams {
                    // Both horizontal sides are constrained while the width wraps, so
                    // ConstraintLayout places the price by bias between the name's start and the
                    // parent end instead of pinning it to one side.
                    width = wrapContent
                    startToStart = nameView.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = vendorCodeView.id
                    horizontalMargin = dip(16)
                    bottomMargin = dip(16)
                }

                addView = imageView {
                    imageResource = R.drawable.ic_add_permission
                }.lparams(width = dip(24), height = dip(24)) {
                    // The top is tied to the vendor code and the bottom to the parent, so the 24dp
                    // icon sits vertically between them. Its start follows the price's end, which
                    // keeps it beside the price whatever the price's length.
                    topToBottom  = vendorCodeView.id
                    startToEnd   = priceView.id
                    endToEnd     = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin    = dip(4)
                    bottomMargin = dip(16)
                    marginStart  = dip(4)
                    marginEnd    = dip(4)
                }
            }
        }.also { root = it }
    }

    lateinit var addView: ImageView
        internal set

    lateinit var nameView: TextView
        internal set

    lateinit var vendorCodeView: TextView
        internal set

    lateinit var priceView: TextView
        internal set

    lateinit var root: _MaterialCardView
        private set
}
