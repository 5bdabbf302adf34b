/*
 * Supplies the body of a collapsing prepayment item as a vertical stack with 28dp start and end
 * padding. The stack holds a debit line, a 1dp grey divider with 8dp above and below, and a credit
 * line. Both text views start empty and are kept in fields so other code can fill them.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.view.View
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class PrepaymentItemLayout(context: ReusableAnkoContext, canExpand: Boolean) : CollapsingItemLayout(context, canExpand) {

    /**
     * These are assigned only when content() runs, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var debitView: TextView
    lateinit var creditView: TextView


    override fun _LinearLayout.content(): View {
        return verticalLayout {
            // The padding is relative, so in right-to-left layouts the 28dp insets follow start
            // and end rather than left and right.
            setPaddingRelative(dip(28), 0, dip(28), 0)

            debitView = textView {
                setTextColor(primaryTextColor)
            }.lparams(matchParent, wrapContent)

            // Divider between debit and credit lines
            view {
                backgroundColorResource = R.color.divider_grey
            }.lparams(matchParent, dip(1)) {
                topMargin = dip(8)
                bottomMargin = topMargin
            }

            creditView = textView {
                setTextColor(primaryTextColor)
            }.lparams(matchParent, wrapContent)

        }
    }
}
