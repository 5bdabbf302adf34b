package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Linked to a task through calendarTaskId; sentDate is nullable separately from sent.
 */
@Entity
class CalendarTaskReminderChannel(
    @PrimaryKey val id: Long,
    @ColumnInfo val calendarTaskId: String,
    val name: CalendarTaskChannel,
    val value: String,
    val sent: Boolean,
    @ColumnInfo val sentDate: Date?
)
