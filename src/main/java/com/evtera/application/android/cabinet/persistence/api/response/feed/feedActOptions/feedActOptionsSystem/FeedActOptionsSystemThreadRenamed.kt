/*
 * Holds a renamed-thread feed entry: identifiers plus the name, with act_id and topic_id mapped to
 * camel-case properties.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemThreadRenamed(
    val id: String,
    val name: String,
    @SerialName("act_id")
    val actId: String,
    @SerialName("topic_id")
    val topicId: String
)
