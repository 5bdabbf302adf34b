/*
 * Holds the date that picks the month shown on the first load.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource

import java.util.Date

data class CalendarPickerPagingParams(
    val date: Date,
)
