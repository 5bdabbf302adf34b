/*
 * Ten assignment states, from TEMPLATE through the three REQUEST_ constants, in declaration order.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

enum class CalendarTaskAssignmentStatus {
    TEMPLATE,
    APPROVING,
    WORK,
    CANCELED,
    DONE,
    APPROVED,
    DECLINED,
    REQUEST_CREATED,
    REQUEST_DECLINED,
    REQUEST_APPROVED,
}
