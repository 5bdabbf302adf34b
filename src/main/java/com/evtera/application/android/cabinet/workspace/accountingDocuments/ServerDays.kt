package com.evtera.application.android.cabinet.workspace.accountingDocuments

import com.evtera.application.android.cabinet.core.date.DayDate
import java.util.Calendar
import java.util.Date

/**
 * Document dates travel as midnight GMT of their day. The zero day (1970-01-01) stands for "no
 * prohibition date": every document date is later.
 */
fun getServerZeroDay(): Date = Date(0L)

/**
 * Today's local day as the server stores a date: its midnight GMT.
 */
fun getServerCurrentDay(): Date = Calendar.getInstance().let {
    DayDate(it[Calendar.DAY_OF_MONTH], it[Calendar.MONTH], it[Calendar.YEAR]).toServerDate()
}

val serverZeroDay: Date get() = getServerZeroDay()

val serverCurrentDay: Date get() = getServerCurrentDay()
