/*
 * Carries one assignment act as immutable values, linking its act and topic ids with a date,
 * number, status, initiator role, canceler, reason and sum.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import java.util.Date

/**
 * All fields are non-nullable, so every instance needs a canceler and reason.
 */
data class FeedActOptionsSystemAssignment(
    val id: FeedActId,
    val topicId: FeedTopicId,
    val date: Date,
    val number: String,
    val status: AssignmentStatus,
    val role: FeedActOptionsAssignmentInitiatorRole,
    val canceler: FeedAuthor,
    val reason: String,
    val sum: Double
)
