/*
 * Customer row body: three full-width text lines (overdue, debt, bills) in primary text colour.
 * They are separated by 1dp grey dividers with 8dp above and below each. The whole block is inset
 * 28dp at start and end. The header and click behaviour come from the base class. Callers fill the
 * text through the three `lateinit` references once construction has finished.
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
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class CustomerItemLayout(context: ReusableAnkoContext, isCollapsing: Boolean) : CollapsingItemLayout(context, isCollapsing) {

    lateinit var overdueView: TextView
    lateinit var debtView: TextView
    lateinit var billsView: TextView

    override fun _LinearLayout.content(): View = verticalLayout {
        // Relative padding, so the 28dp insets follow the layout direction in right-to-left
        // locales.
        setPaddingRelative(dip(28), 0, dip(28), 0)

        overdueView = textView {

            setTextColor(primaryTextColor)

        }.lparams(width = matchParent, height = wrapContent)

        // A plain view with a 1dp height and a colour background acts as a horizontal rule.
        view {
            backgroundColorResource = R.color.divider_grey
        }.lparams(width = matchParent, height = context.dip(1)) {
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        debtView = textView {

            setTextColor(primaryTextColor)

        }.lparams(width = matchParent, height = wrapContent)

        view {
            backgroundColorResource = R.color.divider_grey
        }.lparams(width = matchParent, height = context.dip(1)) {
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        // Last line, with no divider after it.
        billsView = textView {

            setTextColor(primaryTextColor)

        }.lparams(width = matchParent, height = wrapContent)

    }
}
