/*
 * Describes a feed source decoded with kotlinx.serialization, carrying its author, topic and date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required; id is read from key act_id and date is parsed via HttpDateSerializer.
 */
@Serializable
class FeedSource(
    @SerialName("act_id")
    val id: String,
    val author: FeedAuthor,
    val topic: FeedActTopic,

    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
)
