/*
 * Holds a system feed payload describing a thread by id and name, the act and topic it belongs to,
 * and its FeedAuthor.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All ids stay strings, and the snake_case keys act_id and topic_id map onto the camelCase
 * properties.
 */
@Serializable
class FeedActOptionsSystemNewThread(
    val id: String,
    val name: String,
    @SerialName("act_id") val actId: String,
    @SerialName("topic_id") val topicId: String,
    val author: FeedAuthor
)
