/*
 * Wraps a calendar task's string id in its own distinct type.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

data class CalendarTaskId(
    val value : String
)
