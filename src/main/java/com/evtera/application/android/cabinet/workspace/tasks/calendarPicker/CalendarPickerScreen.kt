/*
 * Contract the presenter drives: startDate emissions supply paging params, each rebuilding the
 * pager, while submitCalendarDate gets paged picker items and submitCalendarData gets calendar
 * data lists, both called on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker

import androidx.paging.PagingData

import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource.CalendarPickerPagingParams
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views.CalendarPickerItem
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

interface CalendarPickerScreen {
	val startDate: ObservableHide<CalendarPickerPagingParams>
	fun submitCalendarDate(pagingData: PagingData<CalendarPickerItem>)
	fun submitCalendarData(calendarData: List<CalendarData>)
}
