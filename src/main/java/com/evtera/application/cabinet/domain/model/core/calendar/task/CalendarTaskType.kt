/*
 * Immutable task type that holds a string id and a name.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

data class CalendarTaskType(
    val id: String,
    val name: String,
)
