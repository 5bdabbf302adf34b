/*
 * Holds a topic id and name from JSON; both keys are required.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
class FeedTopicQuote(
    val id: String,
    val name: String
)
