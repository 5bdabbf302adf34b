package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus

import java.util.Date

/**
 * Performer is required; date and the linked assignment may be null, the assignment flattening
 * into these columns.
 */
data class FeedActOptionsAssignmentRequest(
    @Embedded(prefix = "performer_")
    @JvmField val performer: FeedAuthor,
    @JvmField val date: Date?,
    @JvmField val text: String,
    @JvmField val status: FeedAssignmentRequestStatus,
    @JvmField val reason: String,
    @Embedded(prefix = "assignment_")
    @JvmField val assignment: ActOptionsAssignmentRequestAssignment?
)
