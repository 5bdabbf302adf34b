/*
 * Holds a name, an agent, a separate author and a comment, all non-null and read-only.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

data class FeedActOptionsSystemNewAgent(
    val name: String,
    val agent: FeedAuthor,
    val author: FeedAuthor,
    val comment: String
)
