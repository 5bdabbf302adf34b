package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import java.util.Date

/**
 * Data class, so equality covers every constructor property. Room reads a nullable embedded object
 * as null when all its columns are null.
 */
@Entity
data class FeedThread(
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo
    @JvmField val organizationId: String,
    @JvmField val archived: Boolean,
    @JvmField val closed: Boolean,
    @JvmField val date: Date?,
    @ColumnInfo
    @JvmField val actId: String?,
    @ColumnInfo
    @JvmField val topicId: String?,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor?,
    @JvmField val daysToArchive: Int?,
    @JvmField val messages: Int?,
    @Embedded(prefix = "user_thread_unread_state_")
    @JvmField val userUnreadState: FeedUnreadState?,
    @Embedded(prefix = "outsourcer_thread_unread_state_")
    @JvmField val outsourcerUnreadState: FeedUnreadState?,
    @Embedded(prefix = "last_")
    @JvmField val last: FeedThreadStateLast?,
)
