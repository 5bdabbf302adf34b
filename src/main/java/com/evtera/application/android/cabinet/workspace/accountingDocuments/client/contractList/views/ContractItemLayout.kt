/*
 * Builds one contract row in code: a flat, clickable card with a horizontal row inside. The row's
 * left column stacks the name above the number, and its right column pins the date to the top-end
 * corner and a duplicate icon to the bottom-end corner. createView assigns the five lateinit
 * fields as it builds the views, so reading any of them before createView has run throws.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.getSansSerifMedium

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

internal class ContractItemLayout : AnkoComponent<Context> {

    /**
     * The outer card, made clickable and focusable so the whole row can take a click that is
     * separate from the icon's.
     */
    lateinit var root: _MaterialCardView
    lateinit var nameView: TextView
    lateinit var numberView: TextView
    lateinit var dateView: TextView
    /**
     * The icon is clickable on its own, so a tap on it goes to the icon, not to the card
     * underneath.
     */
    lateinit var duplicateView: ImageView

    override fun createView(ui: AnkoContext<Context>): View {
        root = ui.flatCardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            isClickable = true
            isFocusable = true

            linearLayout {
                horizontalPadding = dip(20)
                verticalPadding = dip(16)

                // Width 0 with weight 1 lets this column fill whatever width the right-hand frame
                // leaves. Long names therefore wrap here instead of pushing the date out of the
                // row.
                verticalLayout {
                    nameView = textView {
                        textColor = getPrimaryTextColor().defaultColor
                        typeface = getSansSerifMedium()
                        textSize = 16f
                    }.lparams(matchParent, wrapContent)

                    numberView = textView {
                        textColor = getSecondaryTextColor().defaultColor
                        textSize = 12f
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(8)
                    }
                }.lparams(0, matchParent, 1f)

                // The frame is as wide as its widest child and as tall as the row. That height
                // lets the date sit at the top and the icon at the bottom of the same column.
                frameLayout {
                    dateView = textView {
                        textColor = getSecondaryTextColor().defaultColor
                        textSize = 12f
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.END or Gravity.TOP
                    }

                    duplicateView = imageView {
                        // Takes the borderless ripple from the current theme's attribute, so the
                        // press feedback is not clipped to the 20dp icon box.
                        backgroundResource = context.attr(R.attr.selectableItemBackgroundBorderless).resourceId
                        isClickable = true
                        isFocusable = true
                        imageResource = R.drawable.ic_doc_dublicate
                    }.lparams(dip(20), dip(20)) {
                        gravity = Gravity.END or Gravity.BOTTOM
                    }

                }.lparams(wrapContent, matchParent)

            }.lparams(matchParent, wrapContent)
        }

        // The caller gets the card. By this point every lateinit field has been set.
        return root
    }
}
