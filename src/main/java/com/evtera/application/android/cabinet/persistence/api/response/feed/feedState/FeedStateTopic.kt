package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import kotlinx.serialization.Serializable

/**
 * Both id and name must be present and non-null, or decoding fails.
 */
@Serializable
data class FeedStateTopic(
    val id: String,
    val name: String
)
