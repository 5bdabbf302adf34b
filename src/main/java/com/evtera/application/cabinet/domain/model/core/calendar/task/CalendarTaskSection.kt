/*
 * Lists the three sections a calendar task can belong to.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

enum class CalendarTaskSection {
    ASSIGNMENT,
    MY,
    OUTSOURCER
}
