/*
 * Holds a calendar day as normalized day, month and year numbers, orders days, and converts them
 * for the server. The constructor lets a lenient Calendar roll out-of-range input into a real
 * date. toServerDate turns the stored fields into midnight GMT. compareTo orders by year, then
 * month, then day. Month is zero-based, as in Calendar.MONTH.
 */
package com.evtera.application.android.cabinet.core.date

import androidx.annotation.IntRange
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DayDate(
    @IntRange(from = 0, to = 31) dayValue: Int,
    @IntRange(from = 0, to = 11) monthValue: Int,
    @IntRange(from = 0) yearValue: Int,
) : Comparable<DayDate> {

    var day: Int = -1
        private set

    var month: Int = -1
        private set

    var year: Int = -1
        private set

    /**
     * Calendar resolves its fields only on the first read, so the order of the sets does not
     * matter and overflow rolls forward. For example, day 31, month 1, year 2023 (February 31)
     * reads back as day 3, month 2, and day 0 becomes the last day of the previous month.
     */
    init {
        val dateCalendar = Calendar.getInstance()
        dateCalendar[Calendar.DAY_OF_MONTH] = dayValue
        dateCalendar[Calendar.MONTH] = monthValue
        dateCalendar[Calendar.YEAR] = yearValue

        dateCalendar[Calendar.HOUR_OF_DAY] = 0
        dateCalendar[Calendar.MINUTE] = 0
        dateCalendar[Calendar.SECOND] = 0
        dateCalendar[Calendar.MILLISECOND] = 0

        day = dateCalendar[Calendar.DAY_OF_MONTH]
        month = dateCalendar[Calendar.MONTH]
        year = dateCalendar[Calendar.YEAR]
    }

    fun toServerDate(): Date {
        // Builds midnight in GMT rather than in the device zone, so the same day maps to the same
        // instant on every device.
        val dateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        dateCalendar[Calendar.DAY_OF_MONTH] = day
        dateCalendar[Calendar.MONTH] = month
        dateCalendar[Calendar.YEAR] = year

        dateCalendar[Calendar.HOUR_OF_DAY] = 0
        dateCalendar[Calendar.MINUTE] = 0
        dateCalendar[Calendar.SECOND] = 0
        dateCalendar[Calendar.MILLISECOND] = 0

        return dateCalendar.time
    }

    override operator fun compareTo(other: DayDate): Int {

        val myDay = day
        val otherDay = other.day

        val myMonth = month
        val otherMonth = other.month

        val myYear = year
        val otherYear = other.year

        return if (myYear == otherYear && myMonth == otherMonth && myDay == otherDay) {
            0
        } else if (myYear < otherYear ||
            (myYear == otherYear && myMonth < otherMonth) ||
            (myYear == otherYear && myMonth == otherMonth && myDay < otherDay)
        ) {
            -1
        } else {
            +1
        }
    }
}
