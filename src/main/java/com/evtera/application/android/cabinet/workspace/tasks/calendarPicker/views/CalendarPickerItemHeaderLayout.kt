/*
 * Builds a month header row: a full-width frame 40dp high holding one text view pinned to its
 * bottom-start corner. The text view is kept in dateView so a caller can set the header text after
 * createView runs.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

internal class CalendarPickerItemHeaderLayout : AnkoComponent<Context> {

    /**
     * Assigned only inside createView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateView: TextView

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {

            // The height is fixed at 40dp whatever the text size, so the 16sp label sits along the
            // row's bottom edge.
            lparams(width = matchParent, height = dip(40))

            textView {
                dateView = this
                setTextColor(getPrimaryTextColor())
                textSize = 16f
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.BOTTOM or Gravity.START
                marginStart = dip(20)
            }
        }
    }
}
