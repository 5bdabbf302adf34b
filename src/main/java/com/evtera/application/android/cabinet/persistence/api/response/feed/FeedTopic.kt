/*
 * Describes a feed topic decoded from JSON, optionally carrying its threads.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.enums.FeedTopicCode
import com.evtera.application.android.cabinet.persistence.api.serializers.FeedTopicCodeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent code decodes as CUSTOM through FeedTopicCodeSerializer, and absent available or
 * threads stay null; the JSON key active fills isActive.
 */
@Serializable
class FeedTopic(
    val id: String,
    val name: String,
    val link: String,
    val icon: Int,
    @Serializable(with = FeedTopicCodeSerializer::class)
    val code: FeedTopicCode = FeedTopicCode.CUSTOM,
    @SerialName("active")
    val isActive: Boolean,
    val available: Boolean? = null,
    val threads: List<FeedThread>? = null
)
