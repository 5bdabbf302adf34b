package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.ColumnInfo

import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus

import java.util.Date

/**
 * Embedded, nullable, in FeedActOptionsAssignmentRequest; its columns, including topicId, live in
 * that request's row.
 */
data class ActOptionsAssignmentRequestAssignment(
    @JvmField val id: String,
    @ColumnInfo
    @JvmField val topicId: String,
    @JvmField val number: String,
    @JvmField val date: Date,
    @JvmField val status: AssignmentStatus,
    @JvmField val approved: Boolean,
    @JvmField val declined: Boolean
)
