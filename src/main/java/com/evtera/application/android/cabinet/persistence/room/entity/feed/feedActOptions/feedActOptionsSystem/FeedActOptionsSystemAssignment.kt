package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

import java.util.Date

class FeedActOptionsSystemAssignment(
        val id: String,
        @ColumnInfo
        val topicId: String,
        val date: Date,
        val number: String,
        val status: AssignmentStatus,
        val role: FeedActOptionsAssignmentInitiatorRole,
        @Embedded
        val canceler: FeedAuthor,
        val reason: String,
        val sum: Double
)
