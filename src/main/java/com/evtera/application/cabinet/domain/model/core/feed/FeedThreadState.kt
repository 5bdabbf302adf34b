/*
 * Immutable state of a thread, where every field but the topic and thread ids may be null.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedThreadState(
    val type: FeedStateType?,
    val topicId: FeedTopicId,
    val threadId: FeedThreadId,
    val client: FeedUnreadState?,
    val outsourcer: FeedUnreadState?,
    val last: FeedThreadStateLast?,
)
