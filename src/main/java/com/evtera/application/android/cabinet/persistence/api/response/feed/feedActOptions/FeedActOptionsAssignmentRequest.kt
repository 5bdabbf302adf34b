/*
 * Describes an assignment request in the feed: its performer, text, status and reason, with the
 * linked assignment nested as ActOptionsAssignmentRequestAssignment.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The date and assignment keys may be left out of the JSON and then decode as null; every other
 * key needs a value.
 */
@Serializable
class FeedActOptionsAssignmentRequest(
    val performer: FeedAuthor,
    @Serializable(with = HttpDateSerializer::class) val date: Date? = null,
    val text: String,
    val status: FeedAssignmentRequestStatus,
    val reason: String,
    val assignment: ActOptionsAssignmentRequestAssignment? = null
)
