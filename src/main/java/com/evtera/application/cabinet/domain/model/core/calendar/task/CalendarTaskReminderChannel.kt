/*
 * Immutable reminder channel with its value, a sent flag and an optional sent date.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import java.util.Date

data class CalendarTaskReminderChannel(
    val name: CalendarTaskChannel,
    val value: String,
    val isSent: Boolean,
    val sentDate: Date?,
)
