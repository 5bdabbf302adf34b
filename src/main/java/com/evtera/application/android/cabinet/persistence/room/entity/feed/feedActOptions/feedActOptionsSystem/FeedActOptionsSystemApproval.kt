package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

class FeedActOptionsSystemApproval(
        @Embedded
        val author: FeedAuthor,
        val approved: Boolean,
        val text: String,
        val id: String,
        @ColumnInfo
        val topicId: String
)
