/*
 * Lists the four states of a calendar task.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

enum class CalendarTaskStatus {
    WORK,
    ASSIGNED,
    DONE,
    CANCELED
}
