/*
 * Creates a single text view used as a small group heading. The view is returned as the
 * component's root and also kept in nameView for later text updates.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class GroupLayout : AnkoComponent<Context> {

    lateinit var nameView: TextView

    override fun createView(ui: AnkoContext<Context>): View = ui.textView {
        // defaultColor takes only the default-state color, so the heading keeps one fixed color
        // regardless of view state.
        textColor = getSecondaryTextColor().defaultColor
        typeface = sansSerifMedium
        textSize = 12f
        // MarginLayoutParams carry the 24dp top, 8dp bottom and 8dp left spacing, which takes
        // effect only in a parent that honors margins.
        layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
            topMargin = dip(24)
            bottomMargin = dip(8)
            leftMargin = dip(8)
        }
    }.also {
        nameView = it
    }
}
