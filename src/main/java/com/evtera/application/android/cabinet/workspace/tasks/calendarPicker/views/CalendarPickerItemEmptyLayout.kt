/*
 * Builds an empty FrameLayout with no children, size or content, so there is nothing in it to bind
 * or update.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.content.Context
import android.view.View

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

internal class CalendarPickerItemEmptyLayout : AnkoComponent<Context> {
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {
        }
    }
}
