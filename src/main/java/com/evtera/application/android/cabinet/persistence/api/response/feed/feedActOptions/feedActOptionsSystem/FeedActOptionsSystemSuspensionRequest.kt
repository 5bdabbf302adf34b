/*
 * Holds a feed entry for a suspension request, decoded by kotlinx.serialization into a date,
 * status, reason, author and type; its two dates are parsed by the named HTTP date serializers.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The JSON key suspension_date must be present for HttpDateSerializer, while date may be null
 * through NullableHttpDateSerializer; other keys match property names.
 */
@Serializable
class FeedActOptionsSystemSuspensionRequest(
    @SerialName("suspension_date")
    @Serializable(with = HttpDateSerializer::class)
    val suspensionDate: Date,
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    val reason: String,

    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date?,

    val author: FeedAuthor,
    val type: FeedActOptionsSystemSuspensionRequestType
)
