/*
 * Holds one Date; CalendarTask embeds it as the reminder_date column.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import java.util.Date

data class CalendarTaskReminder(
    @JvmField val date: Date
)
