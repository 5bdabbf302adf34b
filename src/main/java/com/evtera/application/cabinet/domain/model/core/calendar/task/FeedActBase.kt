/*
 * Immutable pair of an act id and a topic id, with the topic's name alongside.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

data class FeedActBase(
    val id: FeedActId,
    val topicId: FeedTopicId,
    val topicName: String,
)
