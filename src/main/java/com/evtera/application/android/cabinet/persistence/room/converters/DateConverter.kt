/*
 * Room converters that store a Date as its epoch milliseconds in a Long column and rebuild it,
 * with null passed through.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import java.util.Date

object DateConverter {

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    @JvmStatic
    fun toDate(time: Long?): Date? {
        return time?.let { Date(it) }
    }
}
