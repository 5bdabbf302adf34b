package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo

/**
 * Embedded in CalendarTaskHistory rather than stored as a table.
 */
data class FeedActBase(
    val id: String,
    @ColumnInfo val topicId: String,
    @ColumnInfo val topicName: String
)
