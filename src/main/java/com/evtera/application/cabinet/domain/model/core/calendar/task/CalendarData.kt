/*
 * Immutable record of a date with three boolean flags: assignment, my and outsourcer.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import java.util.Date

data class CalendarData (
    val date: Date,
    val assignment : Boolean,
    val my : Boolean,
    val outsourcer : Boolean,
)
