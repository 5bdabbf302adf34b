/*
 * Response model with three integer counters, all required when kotlinx.serialization decodes it.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
data class FeedActOptionsSystemRecognition(
    val processing: Int,
    val ready: Int,
    val error: Int

)
