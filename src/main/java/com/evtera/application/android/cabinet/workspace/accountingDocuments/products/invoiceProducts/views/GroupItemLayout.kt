/*
 * Builds, with Anko, a full-width row holding one small text label in the secondary text color,
 * inset 36 dp on the left and right.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import android.content.Context
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class GroupItemLayout : AnkoComponent<Context> {

    /**
     * Assigned only inside createView; reading it before that call throws.
     */
    lateinit var nameView: TextView

    override fun createView(ui: AnkoContext<Context>) = with(ui) {
        linearLayout {
            lparams(matchParent, wrapContent) {
                horizontalMargin = dip(36)
            }

            nameView = textView {
                // Uses only the default color of the state list, so the label ignores view states.
                textColor = getSecondaryTextColor().defaultColor
                textSize = 12f
            }.lparams(matchParent, wrapContent)
        }
    }
}
