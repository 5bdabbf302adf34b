/*
 * Builds date formatters in the device locale for day, month and year patterns, two of which
 * format and parse in GMT. Each function call and each property read creates a new
 * SimpleDateFormat, so no instance is shared between calls.
 */
package com.evtera.application.android.cabinet.core

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Формат для часового пояса +ноль
 */
fun getFullDateServerTimeZoneFormat(): SimpleDateFormat {
    val result = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    // In GMT, an instant at 23:00 GMT formats to that same day, whatever the device zone.
    result.timeZone = TimeZone.getTimeZone("GMT")
    // Non-lenient parsing rejects out-of-range fields such as a 32nd day instead of rolling them
    // over.
    result.isLenient = false

    return result
}

/**
 * "dd MMMM", часовой пояс +ноль
 */
fun getDayAndMonthFormat(): SimpleDateFormat {
    val result = SimpleDateFormat("dd MMMM", Locale.getDefault())
    result.timeZone = TimeZone.getTimeZone("GMT")

    return result
}

/**
 * "dd MMMM yyyy"
 */
fun getFullDateWithSpacesFormat(): SimpleDateFormat =
    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

/**
 * "LLLL yyyy"
 */
fun getStandAloneFullMonthYearDateFormat(): SimpleDateFormat =
    SimpleDateFormat("LLLL yyyy", Locale.getDefault())

/**
 * Unlike the server format, this one uses the device time zone.
 */
fun getFullDateFormat(): SimpleDateFormat =
    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

// Property spellings of the formats above, as most callers import them.
val fullDateServerTimeZoneFormat: SimpleDateFormat @JvmName("fullDateServerTimeZoneFormat") get() = getFullDateServerTimeZoneFormat()
val dayAndMonthFormat: SimpleDateFormat @JvmName("dayAndMonthFormat") get() = getDayAndMonthFormat()
val fullDateWithSpacesFormat: SimpleDateFormat @JvmName("fullDateWithSpacesFormat") get() = getFullDateWithSpacesFormat()
val standAloneFullMonthYearDateFormat: SimpleDateFormat @JvmName("standAloneFullMonthYearDateFormat") get() = getStandAloneFullMonthYearDateFormat()
val fullDateFormat: SimpleDateFormat @JvmName("fullDateFormat") get() = getFullDateFormat()
