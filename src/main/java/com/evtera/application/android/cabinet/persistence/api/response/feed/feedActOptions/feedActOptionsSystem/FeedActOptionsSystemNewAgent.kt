/*
 * Holds a system feed payload with a name, a free-text comment and two separate FeedAuthor values,
 * agent and author.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import kotlinx.serialization.Serializable

/**
 * All four fields lack defaults, so each key must be present.
 */
@Serializable
class FeedActOptionsSystemNewAgent(
    val name: String,
    val agent: FeedAuthor,
    val author: FeedAuthor,
    val comment: String
)
