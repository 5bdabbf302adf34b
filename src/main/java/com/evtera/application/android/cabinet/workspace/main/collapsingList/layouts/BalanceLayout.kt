/*
 * Builds the body of the balance card. It is one row with bank and cash figures of equal width,
 * separated by a 1dp grey divider, with a mediumOffset bottom margin. The row matches the one in
 * the arrival layout, but there is no caption beneath it. Both figures are lateinit fields that
 * are assigned only inside content, so reading them earlier throws.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.mediumOffset
import com.evtera.cabinet1c.R
import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class BalanceLayout(
    context: ReusableAnkoContext,
    collapsible: Boolean
) : CollapsingItemLayout(
    context,
    collapsible
) {

    lateinit var bankView: TextView
    lateinit var cashView: TextView

    override fun _LinearLayout.content(): View {
        return verticalLayout {
            lparams(width = matchParent, height = wrapContent)

            // The row gets layout params twice. The trailing lparams call builds fresh params with
            // the same size plus the bottom margin, so those are the ones that take effect.
            linearLayout {
                lparams(width = matchParent, height = wrapContent)

                // Width 0 with weight 1 on both figures splits the free width evenly. In a 201dp
                // row the divider takes 1dp, leaving 100dp for each figure.
                bankView = textView {
                    setTextColor(getPrimaryTextColor())
                    textSize = 22f
                    setPaddingRelative(dip(28), 0, 0, 0)
                }.lparams(width = 0, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }

                // The divider's matchParent height follows the row, which the two text views size.
                view {
                    backgroundColorResource = R.color.divider_grey
                }.lparams(width = dip(1), height = matchParent) {
                    horizontalMargin = dip(0)
                }

                // This start padding is 20dp, against 28dp on the bank figure. Relative padding
                // moves to the right side in right-to-left layouts.
                cashView = textView {
                    setTextColor(getPrimaryTextColor())
                    textSize = 22f
                    setPaddingRelative(dip(20), 0, 0, 0)
                }.lparams(width = 0, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }

            }.lparams (width = matchParent, height = wrapContent) {
                bottomMargin = mediumOffset
            }

        }

    }

}
