/*
 * Helpers for dd.MM.yyyy date fields: a typing mask for an edit field, a strict parser for the
 * masked text, and GMT midnight bounds for today and for a month's first day. All of them work in
 * GMT, so parsed dates and computed bounds can be compared directly.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

fun TextInputEditText.configureDataInput() {
    // Two digits, a fixed dot, two digits, a fixed dot and four digits, matching parseDate's
    // pattern; terminated, so nothing is accepted past the last slot.
    val configuredMask = MaskImpl.createTerminated(
        arrayOf(
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),

            PredefinedSlots.hardcodedSlot('.').withTags(
                14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),

            PredefinedSlots.hardcodedSlot('.').withTags(
                14779
            ),

            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()
        )
    ).apply {
        setHideHardcodedHead(true)
    }

    with(MaskFormatWatcher(configuredMask)) {
        installOn(this@configureDataInput)
    }
}

fun String.parseDate(): Date? {
    // Only a fully filled mask of 10 characters is parsed.
    if (length != 10) return null
    val tzUTC = TimeZone.getTimeZone("GMT")
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    format.timeZone = tzUTC
    // Rejects out-of-range parts such as day 32 or month 13 instead of rolling them over; the
    // thrown exception becomes null.
    format.isLenient = false

    return try {
        format.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns today's date at midnight GMT.
 */
fun startDayByServer(): Date {
    //Current GMT date
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    calendar.run {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    return calendar.time
}

//Determine first day of month for given date
fun startMonthByServer(date: Date): Date {
    // The date's fields are read in GMT, so day 1 with a zeroed time gives the month's start in
    // GMT.
    val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("GMT")
        time = date
    }
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.run {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    return calendar.time
}
