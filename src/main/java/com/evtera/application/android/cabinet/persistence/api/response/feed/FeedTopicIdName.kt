/*
 * Pairs a topic id and name; absent keys decode as empty strings.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
data class FeedTopicIdName(
    val id: String = "",
    val name: String = ""
)
