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
data class FeedActOptionsAssignment(
    @JvmField val date: Date,
    @JvmField val number: String,
    @JvmField val status: AssignmentStatus,
    @JvmField val statusDate: Date?,
    @Embedded(prefix = "canceler_")
    @JvmField val canceler: FeedAuthor?,
    @JvmField val role: FeedActOptionsAssignmentInitiatorRole,
    @JvmField val reason: String,
    @JvmField val sum: Double,
    @Embedded(prefix = "initiator_")
    @JvmField val initiator: FeedAuthor,
    @Embedded(prefix = "source_")
    @JvmField val source: FeedActOptionsAssignmentSource,
    @JvmField val approved: Boolean,
    @JvmField val declined: Boolean,
    @JvmField val services: String?,
    @JvmField val servicesDate: Date?
)
