/*
 * Holds an approval act as immutable, non-nullable values: who acted, whether it was approved, its
 * text, and the act and topic ids it belongs to.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

data class FeedActOptionsSystemApproval(
    val author: FeedAuthor,
    val approved: Boolean,
    val text: String,
    val id: FeedActId,
    val topicId: FeedTopicId
)
