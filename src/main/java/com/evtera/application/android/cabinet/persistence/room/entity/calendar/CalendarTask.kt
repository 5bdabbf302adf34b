package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Type and reminder are stored as columns of this table; reminder reads back null when its columns
 * are null.
 */
@Entity
class CalendarTask(
    @PrimaryKey val id: String,
    @ColumnInfo val organizationId: String,
    val number: String,
    val date: Date,
    val deadline: Boolean,
    val status: CalendarTaskStatus,
    val section: CalendarTaskSection,
    @Embedded val type: CalendarTaskType,
    val group: String,
    val content: String,
    val sum: Double,
    @Embedded val reminder: CalendarTaskReminder?
)
