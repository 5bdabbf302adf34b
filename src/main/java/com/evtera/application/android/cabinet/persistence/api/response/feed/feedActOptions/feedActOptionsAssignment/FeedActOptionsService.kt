/*
 * Holds one service entry of an act option as decoded from JSON by kotlinx.serialization, with
 * amounts, prices, cost texts and an estimation. Only the date may be absent.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Property names such as amount_max are used as the JSON keys. Each field without a default must
 * be present or decoding throws, while date falls back to null.
 */
@Serializable
data class FeedActOptionsService(
    val name: String,
    val description: String,
    val amount: Double,
    val unit: String,
    val price: Double,
    val cost: Double,
    val comment: String,
    val amount_max: Double,
    val amount_string: String,
    val cost_string: String,
    val estimation: FeedActOptionsServiceEstimation,
    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date? = null,
)
