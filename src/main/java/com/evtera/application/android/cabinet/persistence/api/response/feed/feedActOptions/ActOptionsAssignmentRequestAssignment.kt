/*
 * Holds the assignment linked to an assignment request, decoded from JSON with
 * kotlinx.serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field needs a value because none has a default; topic_id maps to topicId, and date goes
 * through HttpDateSerializer because Date has no built-in serializer.
 */
@Serializable
class ActOptionsAssignmentRequestAssignment(
    val id: String,
    @SerialName("topic_id") val topicId: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val status: AssignmentStatus,
    val approved: Boolean,
    val declined: Boolean
)
