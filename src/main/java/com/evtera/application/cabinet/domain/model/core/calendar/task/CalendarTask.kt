/*
 * Calendar task entity whose identity is its id. It carries status, section, type, sum and
 * optional history and reminder. isExpiredStatus decides whether the task is overdue.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import com.evtera.library.commons.architecture.domain.entity.Entity
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.collections.immutable.ImmutableList

data class CalendarTask (
    val id: CalendarTaskId,
    val number: String,
    val date: Date,
    val deadline: Boolean,
    val status: CalendarTaskStatus,
    val section: CalendarTaskSection,
    val type: CalendarTaskType,
    val group: String,
    val content: String,
    val sum: Double,
    val history: ImmutableList<CalendarTaskHistory>?,
    val reminder: CalendarTaskReminder?
): Entity<CalendarTaskId, CalendarTask>{

    /**
     * Set once from id at construction, to satisfy the Entity identity.
     */
    override val identity: CalendarTaskId = id

    /**
     * Returns true only when date is before today's midnight GMT and status is ASSIGNED or WORK.
     * For example, a WORK task dated yesterday is expired, but one dated earlier today is not.
     */
    fun isExpiredStatus() : Boolean{
        val cal = Calendar.getInstance()
        // The time zone is set before the time fields are zeroed, so the cutoff is midnight in GMT
        // rather than in the device's zone.
        cal.timeZone = TimeZone.getTimeZone("GMT")
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val nowDate =  cal.time
        return date.before(nowDate)
                && (status == CalendarTaskStatus.ASSIGNED
                || status == CalendarTaskStatus.WORK)
    }
}
