package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus

import java.util.Date

/**
 * Performer is required; date and the linked assignment may be null, the assignment flattening
 * into these columns.
 */
class FeedActOptionsAssignmentRequest(
    @Embedded
    val performer: FeedAuthor,
    val date: Date?,
    val text: String,
    val status: FeedAssignmentRequestStatus,
    val reason: String,
    @Embedded
    val assignment: ActOptionsAssignmentRequestAssignment?
)
