/*
 * Room row for a task history entry, keyed by an Int id and linked to its task by parentTaskId.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

/**
 * The act_ and user_ prefixes keep embedded columns apart from this row's own, for example act_id
 * versus id.
 */
@Entity
class CalendarTaskHistory(
    @PrimaryKey @JvmField val id: Int,
    @Embedded(prefix = "act_") @JvmField val act: FeedActBase?,
    @ColumnInfo @JvmField val parentTaskId: String,
    @JvmField val date: Date,
    @JvmField val status: CalendarTaskAssignmentStatus,
    @JvmField val description: String,
    @Embedded(prefix = "user_") @JvmField val user: FeedAuthor
)
