/*
 * Models a system assignment entry decoded by kotlinx.serialization from a feed response, with its
 * own status and role types and the JSON key topic_id mapped to topicId.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemAssignment(
    val id : String,
    @SerialName("topic_id")
    val topicId: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val number: String,
    val status: AssignmentStatus,
    val role: FeedActOptionsAssignmentInitiatorRole,
    val canceler: FeedAuthor,
    val reason: String,
    val sum: Double
)
