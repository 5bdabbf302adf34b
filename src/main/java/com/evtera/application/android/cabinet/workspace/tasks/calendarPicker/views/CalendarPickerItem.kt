/*
 * Describes calendar grid cells by start column and column span: a month header starts at column 0
 * and spans seven, a day spans one.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import java.util.Date

sealed class CalendarPickerItem(val itemSpanIndex: Int, val itemSpanSize: Int) {
    data class HeaderMonthItem(val date: Date) :
        CalendarPickerItem(0, 7)

    data class EmptyDayItem(val spanIndex: Int, val spanSize: Int) :
        CalendarPickerItem(spanIndex, spanSize)

    data class DayItem(val date: Date, val spanIndex: Int) :
        CalendarPickerItem(spanIndex, 1)
}
