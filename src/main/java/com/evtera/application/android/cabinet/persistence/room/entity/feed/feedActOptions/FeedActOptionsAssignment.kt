package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole

import java.util.Date

/**
 * Initiator is always present while canceler may be null; statusDate, services and servicesDate
 * are optional. Embedded authors and source flatten into the embedding row's columns.
 */
class FeedActOptionsAssignment(
    val date: Date,
    val number: String,
    val status: AssignmentStatus,
    val statusDate: Date?,
    @Embedded
    val canceler: FeedAuthor?,
    val role: FeedActOptionsAssignmentInitiatorRole,
    val reason: String,
    val sum: Double,
    @Embedded
    val initiator: FeedAuthor,
    @Embedded
    val source: FeedActOptionsAssignmentSource,
    val approved: Boolean,
    val declined: Boolean,
    val services: String?,
    val servicesDate: Date?
)
