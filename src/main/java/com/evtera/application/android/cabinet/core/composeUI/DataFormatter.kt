/*
 * Renders a date as small end-aligned text. If the date falls on today and is at most six whole
 * hours old, it shows "now" or a seconds, minutes or hours-ago phrase; otherwise it shows the date
 * as "dd.MM.yyyy, HH:mm" in the default locale. The plural phrases come from
 * quantityStringResource, which reads them through the composition's Context.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.text.format.DateUtils
import androidx.annotation.PluralsRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun FormatTimeAgo(
    modifier: Modifier = Modifier,
    color: Color,
    date: Date
) {
    val updateText =
        if (DateUtils.isToday(date.time)) {
            // Elapsed time is measured against the clock at composition, so the text changes only
            // when this recomposes. A date in the future gives a negative value, which falls into
            // the "now" branch.
            val updateTimeMills = System.currentTimeMillis() - date.time
            val updateTimeSeconds = updateTimeMills / 1000
            // Integer division truncates, so 150000 ms gives 150 seconds and 2 minutes.
            val updateTimeMinutes = updateTimeMills / 60000
            val updateTimeHours = updateTimeMills / 3600000
            when {
                updateTimeSeconds <= 0 ->
                    stringResource(
                        R.string.time_now)
                // The count serves both to pick the plural form and to fill the placeholder.
                updateTimeSeconds < 60 ->
                    quantityStringResource(
                        R.plurals.time_seconds_ago, updateTimeSeconds.toInt(), updateTimeSeconds)
                updateTimeMinutes < 60 ->
                    quantityStringResource(
                        R.plurals.time_minutes_ago, updateTimeMinutes.toInt(), updateTimeMinutes)
                // Truncated hours make this accept up to 6h59m59s, so 25,000,000 ms shows 6 hours.
                // Anything from seven hours on today gets the absolute format.
                updateTimeHours <= 6 ->
                    quantityStringResource(
                        R.plurals.time_hours_ago, updateTimeHours.toInt(), updateTimeHours)
                else ->
                    SimpleDateFormat(
                        "dd.MM.yyyy, HH:mm",
                        Locale.getDefault()).format(date)
            }
        } else {
            SimpleDateFormat(
                "dd.MM.yyyy, HH:mm",
                Locale.getDefault()).format(date)
        }
    Text(
        text = updateText,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        lineHeight = 14.4.sp
    )
}

@Composable
fun quantityStringResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    // The quantity selects the plural form, and formatArgs fill that form's placeholders.
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}
