package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Date is read through NullableHttpDateSerializer and may be null; id, timestamp and text never
 * are.
 */
@Serializable
data class FeedStateLast(
    val id: String,
    val timestamp: Long,
    @Serializable(NullableHttpDateSerializer::class)
    val date: Date?,
    val text: String
)
