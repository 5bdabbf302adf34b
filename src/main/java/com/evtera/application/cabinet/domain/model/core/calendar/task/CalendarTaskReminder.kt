/*
 * Immutable reminder that pairs a date with the list of channels to send it through.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import java.util.Date

data class CalendarTaskReminder(
    val date: Date,
    val channels: List<CalendarTaskReminderChannel>,
)
