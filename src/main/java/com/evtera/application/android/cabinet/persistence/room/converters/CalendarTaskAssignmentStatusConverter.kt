/*
 * Stores CalendarTaskAssignmentStatus as lowercase snake-case text and parses it back, with
 * non-null values in both directions.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskAssignmentStatus

object CalendarTaskAssignmentStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromCalendarTaskAssignmentStatus(status: CalendarTaskAssignmentStatus): String {
        // Each constant becomes its name lowercased; for example, REQUEST_DECLINED becomes
        // "request_declined". The when lists all ten constants without an else, so a new constant
        // must get a string here before the code compiles.
        return when (status) {
            CalendarTaskAssignmentStatus.TEMPLATE -> "template"
            CalendarTaskAssignmentStatus.APPROVING -> "approving"
            CalendarTaskAssignmentStatus.WORK -> "work"
            CalendarTaskAssignmentStatus.CANCELED -> "canceled"
            CalendarTaskAssignmentStatus.DONE -> "done"
            CalendarTaskAssignmentStatus.APPROVED -> "approved"
            CalendarTaskAssignmentStatus.DECLINED -> "declined"
            CalendarTaskAssignmentStatus.REQUEST_CREATED -> "request_created"
            CalendarTaskAssignmentStatus.REQUEST_DECLINED -> "request_declined"
            CalendarTaskAssignmentStatus.REQUEST_APPROVED -> "request_approved"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toCalendarTaskAssignmentStatus(status: String): CalendarTaskAssignmentStatus {
        // Some strings here, such as "work", "done" and "canceled", are also produced by
        // CalendarTaskStatusConverter for a different enum. Room picks the converter from the
        // field's declared type, so the same text in two columns yields values of different enums.
        // Text matching none of the ten names throws IllegalArgumentException.
        return when (status) {
            "template" -> CalendarTaskAssignmentStatus.TEMPLATE
            "approving" -> CalendarTaskAssignmentStatus.APPROVING
            "work" -> CalendarTaskAssignmentStatus.WORK
            "canceled" -> CalendarTaskAssignmentStatus.CANCELED
            "done" -> CalendarTaskAssignmentStatus.DONE
            "approved" -> CalendarTaskAssignmentStatus.APPROVED
            "declined" -> CalendarTaskAssignmentStatus.DECLINED
            "request_created" -> CalendarTaskAssignmentStatus.REQUEST_CREATED
            "request_declined" -> CalendarTaskAssignmentStatus.REQUEST_DECLINED
            "request_approved" -> CalendarTaskAssignmentStatus.REQUEST_APPROVED
            else -> throw IllegalArgumentException("Unknown CalendarTaskAssignmentStatus $status")
        }
    }
}
