package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * Embedded states become columns of this row; each reads back null when all its columns are null.
 */
@Entity
data class FeedTopic(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val link: String,
    @JvmField val icon: Int,
    @JvmField val code: FeedTopicCode,
    @ColumnInfo
    @JvmField val isActive: Boolean,
    @ColumnInfo
    @JvmField val organizationId: String,
    @Embedded(prefix = "user_unread_state_")
    @JvmField val userUnreadState: FeedUnreadState?,
    @Embedded(prefix = "outsourcer_unread_state_")
    @JvmField val outsourcerUnreadState: FeedUnreadState?,
    @Embedded(prefix = "feed_state_last_")
    @JvmField val feedStateLast: FeedStateLast?,
    @JvmField val available: Boolean
)
