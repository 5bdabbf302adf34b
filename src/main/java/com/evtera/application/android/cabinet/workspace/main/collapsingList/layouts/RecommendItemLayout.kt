/*
 * Supplies the body of a collapsing recommendation item as a ConstraintLayout padded 12dp on every
 * side. It holds a bold 18sp title preset to the sales-sum string and a bold 18sp subtitle that
 * starts empty for other code to fill. Both views are centred vertically in the parent. The title
 * is pinned to both parent edges, and the subtitle spans from the title's end to the parent's end,
 * each with 16dp margins.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class RecommendItemLayout(context: ReusableAnkoContext, canExpand: Boolean) : CollapsingItemLayout(context, canExpand) {

    lateinit var contentTitleView: TextView
    lateinit var contentSubTitleView: TextView

    override fun _LinearLayout.content(): View {
        return constraintLayout {
            val padding = dip(12)
            setPadding(padding, padding, padding, padding)

            contentTitleView = textView {
                // ConstraintSet connects views by id, so each child needs a unique id before
                // applyConstraintSet runs.
                id = View.generateViewId()
                setTextColor(primaryTextColor)
                setTypeface(typeface, Typeface.BOLD)
                text = resources.getString(R.string.sales_sum)
                textSize = 18f
            }

            contentSubTitleView = textView {
                id = View.generateViewId()
                // Size and bold style are set after the text appearance because a later
                // setTextAppearance call would replace them with the style's own values.
                setTextAppearance(R.style.App_TextAppearance_Positive)
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD)
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            }

            this.applyConstraintSet {
                // With both start and end tied to the parent, the wrap-content title sits centred
                // between the two 16dp insets instead of hugging the start edge.
                contentTitleView {
                    connect(
                        BOTTOM to BOTTOM of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        START to START of PARENT_ID margin dip(16),
                        END to END of PARENT_ID margin dip(16)
                    )
                }

                // Subtitle is placed after the title, both centred vertically
                contentSubTitleView {
                    // The subtitle's start follows the title's end, so a wider title moves the
                    // subtitle toward the parent's end.
                    connect(
                        BOTTOM to BOTTOM of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        START to END of contentTitleView margin dip(16),
                        END to END of PARENT_ID margin dip(16)
                    )
                }
            }
        }
    }

}
