/*
 * Lists five task statuses used as filter values.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

enum class CalendarTaskFilterStatus {
    EXPIRED,
    IN_PROCESS,
    NOT_EXECUTED,
    COMPLETED,
    CANCELED
}
