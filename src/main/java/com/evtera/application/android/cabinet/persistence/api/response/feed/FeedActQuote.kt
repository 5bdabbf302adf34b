/*
 * Describes a quoted feed act for kotlinx.serialization; date is read through HttpDateSerializer,
 * while type, to and messenger fall back to null when absent from input.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@kotlinx.serialization.Serializable
class FeedActQuote(
    val id: String,
    val type: FeedActType? = null,

    @Serializable(with = HttpDateSerializer::class)
    val date: Date,

    val author: FeedAuthor,
    val to: FeedAuthor? = null,
    val text: String,
    val messenger: FeedMessengerType? = null,
    val topic: FeedTopicQuote
)
