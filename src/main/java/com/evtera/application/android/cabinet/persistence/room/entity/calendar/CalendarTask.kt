/*
 * Room row for a task, keyed by id; type and reminder are embedded, so their fields become this
 * table's columns, for example type_id, type_name and reminder_date.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Room gives back a null reminder when reminder_date is null.
 */
@Entity
class CalendarTask(
    @PrimaryKey @JvmField val id: String,
    @ColumnInfo @JvmField val organizationId: String,
    @JvmField val number: String,
    @JvmField val date: Date,
    @JvmField val deadline: Boolean,
    @JvmField val status: CalendarTaskStatus,
    @JvmField val section: CalendarTaskSection,
    @Embedded(prefix = "type_") @JvmField val type: CalendarTaskType,
    @JvmField val group: String,
    @JvmField val content: String,
    @JvmField val sum: Double,
    @Embedded(prefix = "reminder_") @JvmField val reminder: CalendarTaskReminder?
)
