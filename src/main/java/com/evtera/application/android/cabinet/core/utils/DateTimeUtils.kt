/*
 * Formats dates and durations for display. The two composable functions label today and yesterday
 * with string resources and otherwise choose a format by whether the date falls in the current
 * calendar year. getDurationFormat turns a count of seconds into a clock-style string.
 */
package com.evtera.application.android.cabinet.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.getDayAndMonthFormat
import com.evtera.application.android.cabinet.core.getFullDateWithSpacesFormat
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.text.padStart

object DateTimeUtils {

    @Composable
    fun getDateString(
        date: Date,
        timeFormat: SimpleDateFormat,
        dateTimeFormat: SimpleDateFormat
    ): String {
        val nowCal = Calendar.getInstance()
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = date.time
        val isToday = android.text.format.DateUtils.isToday(date.time)
        // Adding one day and asking whether the result is today tests whether the date was
        // yesterday; the when below checks this only after isToday.
        val isYesterday = android.text.format.DateUtils.isToday(date.time + android.text.format.DateUtils.DAY_IN_MILLIS)
        val isCurrentYear = nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)

        return when {
            isToday -> stringResource(R.string.docs_closing_history_today)
            isYesterday -> stringResource(R.string.docs_closing_history_yesterday)
            // A date from any other year, earlier or later, falls through to dateTimeFormat.
            isCurrentYear -> timeFormat.format(date)
            else -> dateTimeFormat.format(date)
        }
    }

    @Composable
    fun getDateStringLong(date: Date): String {
        val nowCal = Calendar.getInstance()
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = date.time
        val isToday = android.text.format.DateUtils.isToday(date.time)
        val isYesterday = android.text.format.DateUtils.isToday(date.time + android.text.format.DateUtils.DAY_IN_MILLIS)
        val isCurrentYear = nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)

        return when {
            isToday -> stringResource(R.string.docs_closing_history_today)
            isYesterday -> stringResource(R.string.docs_closing_history_yesterday)
            // The checks run in the same order as in getDateString, but with fixed formats from
            // the core package instead of passed ones.
            isCurrentYear -> getDayAndMonthFormat().format(date)
            else -> getFullDateWithSpacesFormat().format(date)
        }
    }

    /**
     * duration is in seconds: 3725 gives h 1, m 2, s 5, so 1:02:05; below an hour the hour part is
     * dropped, so 125 gives 02:05.
     */
    fun getDurationFormat(duration: Long): String {
        val s = duration % 60
        val m = (duration / 60) % 60
        val h = (duration / 3600)
        val hStr = if (h > 0) "$h:" else ""
        val mStr = m.toString().padStart(2, '0')
        val sStr = s.toString().padStart(2, '0')
        return "$hStr$mStr:$sStr"
    }
}
