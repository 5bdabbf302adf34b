/*
 * Builds the body of the arrival card. It has a row with two large figures of equal width, split
 * by a 1dp grey divider, and a small centred caption 16dp below the row. The context and the
 * collapsible flag go unchanged to CollapsingItemLayout. The figures and the caption are kept in
 * lateinit fields that are set only while content runs, so reading them before then throws.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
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

class ArrivalItemLayout(
    context: ReusableAnkoContext,
    collapsible: Boolean
) : CollapsingItemLayout(
    context,
    collapsible
) {

    lateinit var bankView: TextView
    lateinit var cashView: TextView
    lateinit var descriptionView: TextView

    override fun _LinearLayout.content(): View {
        return verticalLayout {
            lparams(width = matchParent, height = wrapContent)

            linearLayout {
                lparams(width = matchParent, height = wrapContent)

                // Both figures have width 0 and weight 1, so they share the row's free width
                // evenly. In a 201dp row the divider takes 1dp and each figure gets 100dp.
                bankView = textView {
                    setTextColor(getPrimaryTextColor())
                    textSize = 22f
                    setPaddingRelative(dip(28), 0, 0, 0)
                }.lparams(width = 0, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }

                // Its matchParent height stretches the divider to the row's height, and that
                // height comes from the wrap-content text views.
                view {
                    backgroundColorResource = R.color.divider_grey
                }.lparams(width = dip(1), height = matchParent) {
                    horizontalMargin = dip(0)
                }

                // This start padding is 20dp, while the bank figure's is 28dp. Relative padding
                // moves to the right side in right-to-left layouts.
                cashView = textView {
                    setTextColor(getPrimaryTextColor())
                    textSize = 22f
                    setPaddingRelative(dip(20), 0, 0, 0)
                }.lparams(width = 0, height = wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    weight = 1f
                }
            }

            // The caption's text is set to a fixed month description, while both figures start
            // with no text.
            descriptionView = textView {
                setTextColor(getPrimaryTextColor())
                textSize = 11f
                setText(R.string.main_description_month)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }.lparams (width = matchParent, height = wrapContent) {
                topMargin = dip(16)
            }

        }

    }
}
