/*
 * Lists ten assignment states in alphabetical order, three of them for requests.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

enum class CalendarTaskAssignmentStatus {
    APPROVED,
    APPROVING,
    CANCELED,
    DECLINED,
    DONE,
    REQUEST_APPROVED,
    REQUEST_CREATED,
    REQUEST_DECLINED,
    TEMPLATE,
    WORK
}
