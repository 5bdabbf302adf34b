/*
 * Immutable feed source made of an act id, an author, a topic id and a date.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import java.util.Date

data class FeedSource(
    val id: FeedActId,
    val author: FeedAuthor,
    val topicId: FeedTopicId,
    val date: Date,
)
