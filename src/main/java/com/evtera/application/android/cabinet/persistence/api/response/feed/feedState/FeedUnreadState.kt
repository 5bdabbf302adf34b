package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedUnreadState(
    @SerialName("first_unread_id")
    val firstUnreadId: String? = null,
    @SerialName("first_unread_timestamp")
    val firstUnreadTimestamp: Long = 0,
    @SerialName("first_unread_date")
    @Serializable(NullableHttpDateSerializer::class)
    val firstUnreadDate: Date? = null,
    val count: Int = 0,
    val mentioned: Int = 0
)
