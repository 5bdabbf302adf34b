/*
 * Holds a new thread's name and author, with its own id, act id and topic id as plain strings.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

data class FeedActOptionsSystemNewThread(
    val id: String,
    val name: String,
    val actId: String,
    val topicId: String,
    val author: FeedAuthor,
)
