/*
 * Maps CalendarTaskStatus to lowercase text and back for Room; neither function accepts null.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskStatus

object CalendarTaskStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromCalendarTaskStatus(status: CalendarTaskStatus): String {
        return when (status) {
            CalendarTaskStatus.ASSIGNED -> "assigned"
            CalendarTaskStatus.WORK -> "work"
            CalendarTaskStatus.DONE -> "done"
            CalendarTaskStatus.CANCELED -> "canceled"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toCalendarTaskStatus(status: String): CalendarTaskStatus {
        // The four accepted strings are exactly what fromCalendarTaskStatus writes, so values
        // round-trip. Any other text, such as "assigned " with a trailing space, throws
        // IllegalArgumentException.
        return when (status) {
            "assigned" -> CalendarTaskStatus.ASSIGNED
            "work" -> CalendarTaskStatus.WORK
            "done" -> CalendarTaskStatus.DONE
            "canceled" -> CalendarTaskStatus.CANCELED
            else -> throw IllegalArgumentException("Unknown CalendarTaskStatus $status")
        }
    }
}
