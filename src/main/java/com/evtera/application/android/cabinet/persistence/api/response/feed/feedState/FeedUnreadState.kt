package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class FeedUnreadState(
    val firstUnreadId: String? = null,
    val firstUnreadTimestamp: Long = 0,
    @Serializable(NullableHttpDateSerializer::class)
    val firstUnreadDate: Date? = null,
    val count: Int = 0,
    val mentioned: Int = 0
)
