/*
 * Holds a thread's changed state decoded by kotlinx.serialization, mapping the snake_case JSON
 * keys onto properties.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a payload missing any key fails to decode.
 */
@Serializable
class FeedThreadUpdate(
    @SerialName("org_id") val organizationId: String,
    @SerialName("topic_id") val topicId: String,
    @SerialName("thread_id") val id: String,
    @SerialName("act_id") val actId: String,
    val archived: Boolean,
    val closed: Boolean,
    val name: String
)
