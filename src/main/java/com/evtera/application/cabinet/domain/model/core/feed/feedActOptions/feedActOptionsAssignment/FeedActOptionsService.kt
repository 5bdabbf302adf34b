/*
 * Holds one service entry for kotlinx serialization: its amounts, prices, cost, their text forms,
 * an estimation and an optional date.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The date field needs its own serializer because java.util.Date has no built-in one; a null date
 * is allowed.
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
    @Serializable(with = DateSerializer::class)
    val date: Date?
)
