/*
 * Builds one tappable card row for a product group, with the group name on the left and a
 * right-arrow icon on the right, both centred vertically. The caller runs createView once and then
 * reads root and nameView, which are only set during that call.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class ProductGroupItemLayout : AnkoComponent<Context> {

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)

            // The card is clickable and focusable so that the whole card reacts to taps and
            // keyboard focus, not only the text inside it.
            isClickable = true
            isFocusable = true

            linearLayout {
                verticalPadding = dip(12)
                horizontalPadding = dip(16)

                // Width 0 with weight 1 gives the name all the space left after the padding and
                // the arrow. On a 360dp-wide card that is 360 - 2*16 - 20 = 308dp.
                nameView = textView {
                    setTextColor(getPrimaryTextColor())
                    textSize = 16f
                }.lparams(width = 0, weight = 1f) {
                    gravity = Gravity.CENTER_VERTICAL
                }

                imageView(R.drawable.ic_arrow_right) {
                    scaleType = ImageView.ScaleType.CENTER
                }.lparams(width = dip(20), height = dip(20)) {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(width = matchParent, height = wrapContent)
        }.also { root = it }
    }

    /**
     * Reading this or nameView before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: _MaterialCardView
        private set

    lateinit var nameView: TextView
        private set
}
