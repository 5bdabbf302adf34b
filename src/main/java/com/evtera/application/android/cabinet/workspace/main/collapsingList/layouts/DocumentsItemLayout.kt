/*
 * Documents row body: a red debt amount, a fixed small subtitle and a 36dp button for creating a
 * document, stacked vertically. Both text lines are single-line, truncated with an ellipsis and
 * inset 28dp on each side. The button spans the full body width. Callers set the amount text and
 * attach the button's click handler through the `lateinit` references.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton

import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class DocumentsItemLayout(context: ReusableAnkoContext, isCollapsing: Boolean) : CollapsingItemLayout(context, isCollapsing) {

    lateinit var debtView: TextView
    lateinit var debtSubtitleView: TextView
    lateinit var createDocButton: MaterialButton

    override fun _LinearLayout.content(): View = verticalLayout {

        debtView = textView {

            // Red marks the amount as owed. At 22sp with one line, a long value is cut with "…" at
            // the end instead of wrapping.
            textColorResource = R.color.red
            textSize = 22.0f
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1


        }.lparams(width = matchParent, height = wrapContent) {
            rightMargin = dip(28)
            leftMargin = dip(28)
        }

        debtSubtitleView = textView {

            // Only the default colour of the state list is used, so the subtitle keeps one colour
            // whatever the view's state.
            setTextColor(secondaryTextColor.defaultColor)

            textSize = 10.0f
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setText(R.string.main_workspace_has_debt)

        }.lparams(width = matchParent, height = wrapContent) {
            // A negative margin pulls the small 10sp subtitle 3dp up into the amount's bottom
            // spacing, so the two read as one block.
            topMargin = -dip(3)
            rightMargin = dip(28)
            leftMargin = dip(28)
        }

        // The explicit receiver type gives this block a `MaterialButton` receiver, so `setText`
        // resolves on the button that gradientMaterialButton creates.
        val attrs: (@AnkoViewDslMarker MaterialButton).() -> Unit = {
            setText(R.string.main_workspace_create_doc)
        }

        // Unlike the text lines, the button has no side margins, so it spans the body's full width
        // inside the card's `largeOffset` margins.
        createDocButton = gradientMaterialButton(attrs).lparams(width = matchParent, height = dip(36)) {
            topMargin = dip(12)
        }
    }
}
