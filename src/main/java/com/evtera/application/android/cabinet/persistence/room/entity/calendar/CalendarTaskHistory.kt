package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

/**
 * Compared by reference; act and user are stored as columns of this row, act nullable.
 */
@Entity
class CalendarTaskHistory(
    @PrimaryKey val id: Int,
    @Embedded val act: FeedActBase?,
    @ColumnInfo val parentTaskId: String,
    val date: Date,
    val status: CalendarTaskAssignmentStatus,
    val description: String,
    @Embedded val user: FeedAuthor
)
