/*
 * Holds one assignment request inside a feed act: its performer, text, status and reason, plus an
 * optional link to the assignment it concerns.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.ActOptionsAssignmentRequestAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import java.util.Date

/**
 * Both date and assignment may be null, so readers must handle a request with no timestamp or no
 * linked assignment.
 */
data class FeedActOptionsAssignmentRequest(
    val performer: FeedAuthor,
    val date: Date?,
    val text: String,
    val status: FeedAssignmentRequestStatus,
    val reason: String,
    val assignment: ActOptionsAssignmentRequestAssignment?
)
