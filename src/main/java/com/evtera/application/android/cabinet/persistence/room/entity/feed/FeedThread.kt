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
    val id: String,
    val name: String,
    @ColumnInfo
    val organizationId: String,
    val archived: Boolean,
    val closed: Boolean,
    val date: Date?,
    @ColumnInfo
    val actId: String?,
    @ColumnInfo
    val topicId: String?,
    @Embedded
    val author: FeedAuthor?,
    val daysToArchive: Int?,
    val messages: Int?,
    @Embedded
    val userUnreadState: FeedUnreadState?,
    @Embedded
    val outsourcerUnreadState: FeedUnreadState?,
    @Embedded
    val last: FeedThreadStateLast?,
)
