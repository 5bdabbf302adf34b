/*
 * Immutable assignment linked to an assignment request, with act and topic ids, a number, a date
 * and a status, and with approved and declined kept as two separate flags.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import java.util.Date

data class ActOptionsAssignmentRequestAssignment(
    val id: FeedActId,
    val topicId: FeedTopicId,
    val number: String,
    val date: Date,
    val status: AssignmentStatus,
    val approved: Boolean,
    val declined: Boolean,
)
