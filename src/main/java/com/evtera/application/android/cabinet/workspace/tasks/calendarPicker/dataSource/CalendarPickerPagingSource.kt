/*
 * Builds the calendar picker's paging list one month at a time, with each month laid out as cells
 * of a 7-column grid. loadSingle takes the page key, or args.date when there is no key, and moves
 * it to midnight GMT on day 1 of its month. It then emits that month, or that month and the next
 * when loadSize is 2, through createCalendarMonthItems. The returned keys are day 1 of the month
 * before and day 1 of the month after the loaded range, so every later key is already a month
 * start.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource

import android.text.format.DateUtils

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views.CalendarPickerItem

import io.reactivex.rxjava3.core.Single

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CalendarPickerPagingSource(
    val args: CalendarPickerPagingParams,
) : RxPagingSource<Date, CalendarPickerItem>() {

    /**
     * Returning null makes a refresh load with a null key, so it restarts from args.date instead
     * of the scrolled position.
     */
    override fun getRefreshKey(state: PagingState<Date, CalendarPickerItem>): Date? = null

    override fun loadSingle(params: LoadParams<Date>): Single<LoadResult<Date, CalendarPickerItem>> {

        val result = mutableListOf<CalendarPickerItem>()

        val calendarFirst = Calendar.getInstance()
        // GMT matches the zone the adapter uses for today and for day labels, so Date equality
        // between them holds.
        calendarFirst.timeZone = TimeZone.getTimeZone("GMT")
        calendarFirst.time = params.key ?: args.date
        // Only args.date needs this truncation, since page keys are already month starts; a date
        // on the 17th at 14:30 becomes the 1st at 00:00 GMT.
        calendarFirst.set(Calendar.DATE, 1)
        calendarFirst.set(Calendar.HOUR_OF_DAY, 0)
        calendarFirst.set(Calendar.MINUTE, 0)
        calendarFirst.set(Calendar.SECOND, 0)
        calendarFirst.set(Calendar.MILLISECOND, 0)

        result.addAll(createCalendarMonthItems(calendarFirst))

        val calendarPrevious = Calendar.getInstance()
        calendarPrevious.timeZone = TimeZone.getTimeZone("GMT")
        calendarPrevious.time = calendarFirst.time
        // prevKey is built on a separate calendar because calendarFirst keeps moving forward for
        // the second month and for nextKey.
        calendarPrevious.add(Calendar.MONTH, -1)
        val prevKey = calendarPrevious.time

        // A load size of 2 means two months are loaded at once
        if (params.loadSize == 2) {
            calendarFirst.add(Calendar.MONTH, 1)
            result.addAll(createCalendarMonthItems(calendarFirst))
        }

        // With one month loaded this steps from the 1st of month M to the 1st of M+1; after the
        // two-month branch it steps to M+2, so pages never overlap.
        calendarFirst.add(Calendar.MONTH, 1)
        val nextKey = calendarFirst.time

        return Single.just(
            LoadResult.Page(
                data = result,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        )
    }

    companion object {
        /**
         * Expects calendarFirst set to midnight on day 1 of a month and leaves it unchanged. It
         * emits a header, an optional leading blank, one item per day and an optional trailing
         * blank, so the spans of each week row add up to 7.
         */
        fun createCalendarMonthItems(calendarFirst: Calendar): MutableList<CalendarPickerItem> {

            val result = mutableListOf<CalendarPickerItem>()

            val dayStart = calendarFirst.time
            val dayCount = calendarFirst.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dateForHeader = calendarFirst.time
            result.add(CalendarPickerItem.HeaderMonthItem(dateForHeader))
            // Weekday index of the first day, counted from Monday as 0
            val dayStartWeekOfDay = (calendarFirst.get(Calendar.DAY_OF_WEEK) + 5) % 7

            // A month starting on Wednesday (DAY_OF_WEEK 4) gives (4 + 5) % 7 = 2, so one blank of
            // span 2 fills Monday and Tuesday; a month starting on Monday gets no blank.
            if (dayStartWeekOfDay > 0) {
                result.add(
                    CalendarPickerItem.EmptyDayItem(
                        spanIndex = 0,
                        spanSize = dayStartWeekOfDay,
                    )
                )
            }

            for (offset in 0 until dayCount) {
                // Adding whole days in milliseconds lands on each midnight because GMT has no
                // daylight-saving shifts.
                val date = Date(dayStart.time + offset * DateUtils.DAY_IN_MILLIS)
                // The column of each day continues from the leading blank and wraps every 7 days
                // back to Monday (0).
                val weekIndex = ((offset + dayStartWeekOfDay) % 7)
                result.add(
                    CalendarPickerItem.DayItem(
                        date = date,
                        spanIndex = weekIndex
                    )
                )
            }

            // The outer % 7 turns a full final row into 0. Example: start index 2 with 31 days
            // gives 33 % 7 = 5, so (7 - 5) % 7 = 2 and the blank sits at index 5 with span 2.
            val dayFinishOfWeek = ((7 - (dayStartWeekOfDay + dayCount) % 7) % 7)
            if (dayFinishOfWeek > 0) {
                result.add(
                    CalendarPickerItem.EmptyDayItem(
                        spanIndex = 7 - dayFinishOfWeek,
                        spanSize = dayFinishOfWeek,
                    )
                )
            }

            return result
        }
    }
}
