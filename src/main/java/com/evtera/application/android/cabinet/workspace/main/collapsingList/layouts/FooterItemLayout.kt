/*
 * Builds the footer row of the collapsing list. The row is a full-width LinearLayout with an 8dp
 * top margin and 16dp side margins, holding one centred 16sp text in the secondary colour taken
 * from a string resource. The view is built once, during construction, through createView with the
 * given ReusableAnkoContext, and is held in container.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ReusableAnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class FooterItemLayout(context: ReusableAnkoContext) : AnkoComponent<ViewGroup> {

    val container: LinearLayout

    init {
        // This runs in the constructor, so container is ready as soon as the object exists. The
        // cast holds because createView returns the linearLayout it builds.
        container = createView(context) as LinearLayout
    }

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                topMargin = dip(8)
                leftMargin = dip(16)
                // This copies the 16dp just assigned, so both side insets match.
                rightMargin = leftMargin
            }

            textView {
                setTextColor(secondaryTextColor)
                isClickable = true
                isFocusable = true
                textSize = 16f
                setText(R.string.main_playmarket)
                // LinkMovementMethod lets any link spans in the text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }.lparams(matchParent, wrapContent) {
                topMargin = largeOffset
                bottomMargin = topMargin
            }
        }
    }

}
