/*
 * Immutable assignment act options: status, initiator and role, a source, approval flags, reason,
 * a Double sum, number, date and a list of services, where only the status date, canceler and last
 * service date may be null.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import java.util.Date

data class FeedActOptionsAssignment(
    val status: AssignmentStatus,
    val initiator: FeedAuthor,
    val role: FeedActOptionsAssignmentInitiatorRole,
    val source: FeedActOptionsAssignmentSource,
    val statusDate: Date?,
    val canceler: FeedAuthor?,
    val approved: Boolean,
    val declined: Boolean,
    val reason: String,
    val sum: Double,
    val number: String,
    val date: Date,
    val services: List<FeedActOptionsService>,
    val lastServiceDate: Date?,
)
