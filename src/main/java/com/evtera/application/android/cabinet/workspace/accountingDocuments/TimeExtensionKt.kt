/*
 * Builds GMT-based Date values: a fixed earliest moment, midnight of the current day, and midnight
 * of a given day. The two properties compute a new Date on every read.
 */
@file:JvmName("TimeExtensionKt")

package com.evtera.application.android.cabinet.workspace.accountingDocuments

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun getServerZeroDay(): Date {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    // Fixed GMT moment close to 0001-01-01
    calendar.timeInMillis = -62135778617000L
    return calendar.time
}

fun getServerCurrentDay(): Date {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    // Clears the time fields so the result is midnight of the current GMT date; for example, 15:42
    // GMT becomes 00:00 GMT the same day.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun getServerDay(day: Int, month: Int, year: Int): Date {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // month is zero-based, as Calendar expects (0 is January). set(year, month, day) leaves the
    // time fields cleared above untouched.
    calendar.set(year, month, day)
    return calendar.time
}

/**
 * The property forms the sale and invoice screens read.
 */
@get:JvmName("serverZeroDay")
val serverZeroDay: Date get() = getServerZeroDay()

@get:JvmName("serverCurrentDay")
val serverCurrentDay: Date get() = getServerCurrentDay()
