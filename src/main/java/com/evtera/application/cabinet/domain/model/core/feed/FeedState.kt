/*
 * Immutable state of one topic, where every field but topicId may be null.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedState(
    val type: FeedStateType?,
    val topicId: FeedTopicId,
    val last: FeedStateLast?,
    val client: FeedUnreadState?,
    val outsourcer: FeedUnreadState?,
    val threads: List<FeedThread>?,
)
