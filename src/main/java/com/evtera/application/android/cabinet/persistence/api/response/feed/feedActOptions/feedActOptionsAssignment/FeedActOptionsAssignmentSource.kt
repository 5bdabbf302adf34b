/*
 * Describes the origin of an assignment by id, an optional date and a source type, and is decoded
 * as the source field of FeedActOptionsAssignment.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The date may be missing or null and then stays null, but a missing id or type makes decoding
 * fail.
 */
@Serializable
class FeedActOptionsAssignmentSource(
    val id: String,
    @Serializable(with = NullableHttpDateSerializer::class) val date: Date? = null,
    val type: FeedActOptionsAssignmentSourceType,
)
