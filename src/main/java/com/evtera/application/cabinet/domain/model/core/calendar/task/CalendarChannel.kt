/*
 * Immutable pairing of a CalendarTaskChannel name with its string value.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

data class CalendarChannel (
    val name: CalendarTaskChannel,
    val value: String
)
