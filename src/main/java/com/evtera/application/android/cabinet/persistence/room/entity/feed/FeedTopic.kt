package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * Embedded states become columns of this row; each reads back null when all its columns are null.
 */
@Entity
data class FeedTopic(
    val id: String,
    val name: String,
    val link: String,
    val icon: Int,
    val code: FeedTopicCode,
    @ColumnInfo
    val isActive: Boolean,
    @ColumnInfo
    val organizationId: String,
    @Embedded
    val userUnreadState: FeedUnreadState?,
    @Embedded
    val outsourcerUnreadState: FeedUnreadState?,
    @Embedded
    val feedStateLast: FeedStateLast?,
    val available: Boolean
)
