/*
 * Captures a quoted feed act with its author, its topic and an optional recipient, type and
 * messenger.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import java.util.Date

data class FeedActQuote(
    val id: FeedActId,
    val type: FeedActType?,
    val date: Date,
    val author: FeedAuthor,
    val to: FeedAuthor?,
    val text: String,
    val messenger: FeedMessengerType?,
    val topicId: FeedTopicId
)
