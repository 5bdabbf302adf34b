package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo

class FeedActOptionsSystemAssignmentRequestChange(
        val id: String,
        @ColumnInfo
        val topicId: String,
        val status: FeedAssignmentRequestStatus,
        val reason: String
)
