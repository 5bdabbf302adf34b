/*
 * Maps CalendarTaskSection to lowercase text and back for Room, with non-null values only.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskSection

object CalendarTaskSectionConverter {

    @TypeConverter
    @JvmStatic
    fun fromCalendarTaskSection(section: CalendarTaskSection): String {
        return when (section) {
            CalendarTaskSection.MY -> "my"
            CalendarTaskSection.ASSIGNMENT -> "assignment"
            CalendarTaskSection.OUTSOURCER -> "outsourcer"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toCalendarTaskSection(section: String): CalendarTaskSection {
        // Only "my", "assignment" and "outsourcer" are accepted; anything else throws
        // IllegalArgumentException during the read. "outsourcer" is also the text
        // ChatSideConverter uses for a different enum, which is harmless because Room chooses
        // converters by field type.
        return when (section) {
            "my" -> CalendarTaskSection.MY
            "assignment" -> CalendarTaskSection.ASSIGNMENT
            "outsourcer" -> CalendarTaskSection.OUTSOURCER
            else -> throw IllegalArgumentException("Unknown CalendarTaskSection $section")
        }
    }
}
