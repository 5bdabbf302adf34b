/*
 * Holds one assignment record decoded with kotlinx.serialization from the feed response. It
 * carries the assignment's dates, status, role, reason, sum, initiator and optional canceler, its
 * source, and its list of services. Both dates are read through the HTTP date serializers, and the
 * nullable variant handles status_date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only statusDate and canceler have defaults, so they may be absent from the JSON and stay null. A
 * missing key for any other field makes decoding fail. The JSON key status_date maps to
 * statusDate.
 */
@Serializable
class FeedActOptionsAssignment(
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val number: String,
    @Serializable(with = NullableHttpDateSerializer::class) @SerialName("status_date") val statusDate: Date? = null,
    val status: AssignmentStatus,
    val canceler: FeedAuthor? = null,
    val role: FeedActOptionsAssignmentInitiatorRole,
    val reason: String,
    val sum: Double,
    val initiator: FeedAuthor,
    val source: FeedActOptionsAssignmentSource,
    val approved: Boolean,
    val declined: Boolean,
    val services: List<FeedActOptionsService>,
)
