package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.ColumnInfo

import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus

import java.util.Date

/**
 * Embedded, nullable, in FeedActOptionsAssignmentRequest; its columns, including topicId, live in
 * that request's row.
 */
class ActOptionsAssignmentRequestAssignment(
    val id: String,
    @ColumnInfo
    val topicId: String,
    val number: String,
    val date: Date,
    val status: AssignmentStatus,
    val approved: Boolean,
    val declined: Boolean
)
