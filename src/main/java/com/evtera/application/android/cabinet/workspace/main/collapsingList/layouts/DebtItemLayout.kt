/*
 * Debt row body: a single large, 22sp amount line inset 28dp from the start, with 8dp below it.
 * The rest of the card comes from the base class. Callers set the amount text through `sumView`
 * after construction.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.primaryTextColor

import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class DebtItemLayout(context: ReusableAnkoContext, isCollapsing: Boolean) : CollapsingItemLayout(context, isCollapsing) {

    lateinit var sumView: TextView

    override fun _LinearLayout.content(): View = linearLayout {

        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

        // Match-parent width with a start margin means the text fills the row minus the 28dp
        // inset.
        sumView = textView {
            setTextColor(primaryTextColor)
            textSize = 22.0f
        }.lparams(matchParent, wrapContent) {
            marginStart = dip(28)
            bottomMargin = dip(8)
        }
    }
}
