/*
 * Room row, keyed by a Long id, for one reminder channel of a task found by calendarTaskId, with a
 * value, a sent flag and a nullable sentDate.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

@Entity
class CalendarTaskReminderChannel(
    @PrimaryKey @JvmField val id: Long,
    @ColumnInfo @JvmField val calendarTaskId: String,
    @JvmField val name: CalendarTaskChannel,
    @JvmField val value: String,
    @JvmField val sent: Boolean,
    @ColumnInfo @JvmField val sentDate: Date?
)
