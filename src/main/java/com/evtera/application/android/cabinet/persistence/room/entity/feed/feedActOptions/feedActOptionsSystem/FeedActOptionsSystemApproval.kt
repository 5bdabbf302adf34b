/*
 * Approval event within a system message, stored inline. Its author is a required embedded part
 * under author_, so under FeedActOptionsSystem the author's columns begin with approval_author_.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

data class FeedActOptionsSystemApproval(
        @Embedded(prefix = "author_")
        @JvmField val author: FeedAuthor,
        @JvmField val approved: Boolean,
        @JvmField val text: String,
        @JvmField val id: String,
        @ColumnInfo
        @JvmField val topicId: String
)
