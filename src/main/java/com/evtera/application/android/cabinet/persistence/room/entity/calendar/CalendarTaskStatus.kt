/*
 * Four calendar task statuses: ASSIGNED, WORK, DONE and CANCELED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

enum class CalendarTaskStatus {
    ASSIGNED,
    WORK,
    DONE,
    CANCELED,
}
