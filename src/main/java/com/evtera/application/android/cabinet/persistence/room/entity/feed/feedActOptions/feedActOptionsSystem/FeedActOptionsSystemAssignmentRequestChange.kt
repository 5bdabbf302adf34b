/*
 * Request to change an assignment, stored inline as four required columns: identifier, topic
 * identifier, status and reason text.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo

data class FeedActOptionsSystemAssignmentRequestChange(
        @JvmField val id: String,
        @ColumnInfo
        @JvmField val topicId: String,
        @JvmField val status: FeedAssignmentRequestStatus,
        @JvmField val reason: String
)
