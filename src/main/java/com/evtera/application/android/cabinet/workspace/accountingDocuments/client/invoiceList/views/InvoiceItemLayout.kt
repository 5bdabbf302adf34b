/*
 * Builds one invoice list row in code with Anko: a flat, clickable card with the sum and date on
 * the top line, the number and status below, and a small icon pinned to the bottom-end corner.
 * createView assigns every lateinit view field while it builds the tree. Callers must call it
 * before touching those fields, and then fill in text and click handlers through them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.evtera.application.android.cabinet.core.utils.setAutoSize
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.getSansSerifMedium

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class InvoiceItemLayout : AnkoComponent<Context> {

    /**
     * Set only inside createView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: _MaterialCardView

    lateinit var dateView: TextView

    lateinit var duplicateView: ImageView

    lateinit var numberView: TextView

    lateinit var statusView: TextView

    /**
     * Built through ankoView because Anko's textView gives a plain TextView; theme = 0 leaves the
     * context unwrapped.
     */
    lateinit var sumView: AppCompatTextView

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        root = flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            isClickable = true
            isFocusable = true

            // The FrameLayout lets the icon sit on top of the text column; padding is 20dp on the
            // left and right and 16dp on the top and bottom.
            frameLayout {
                horizontalPadding = dip(20)
                verticalPadding = dip(16)

                verticalLayout {
                    linearLayout {
                        sumView = ankoView({ AppCompatTextView(it, null) }, theme = 0) {
                            textColor = getPrimaryTextColor().defaultColor
                            typeface = getSansSerifMedium()
                            setAutoSize(20)
                            gravity = Gravity.CENTER_VERTICAL
                        }.lparams(width = 0, height = dip(24), weight = 1f) {
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        dateView = textView {
                            textColor = getSecondaryTextColor().defaultColor
                            textSize = 12f
                        }.lparams(width = wrapContent, height = wrapContent) {
                            gravity = Gravity.TOP
                            marginStart = dip(8)
                        }
                    }.lparams(width = matchParent, height = wrapContent)

                    numberView = textView {
                        textColor = getSecondaryTextColor().defaultColor
                        textSize = 12f
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        topMargin = dip(6)
                    }

                    statusView = textView {
                        textColor = getSecondaryTextColor().defaultColor
                        textSize = 12f
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER_VERTICAL
                        topMargin = dip(4)
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.START or Gravity.TOP
                }

                // Has its own clickable and focusable state and the theme's borderless selectable
                // background, so it takes taps apart from the card.
                duplicateView = imageView {
                    setBackgroundResource(context.attr(R.attr.selectableItemBackgroundBorderless).resourceId)
                    isClickable = true
                    isFocusable = true

                    setImageResource(R.drawable.ic_doc_dublicate)
                }.lparams(width = dip(20), height = dip(20)) {
                    // Anchored bottom-end inside the padded frame, drawn over the text column,
                    // which also spans the full width.
                    gravity = Gravity.END or Gravity.BOTTOM
                }
            }.lparams(width = matchParent, height = wrapContent)
        }

        // Returns the card, the same object stored in root.
        root
    }
}
