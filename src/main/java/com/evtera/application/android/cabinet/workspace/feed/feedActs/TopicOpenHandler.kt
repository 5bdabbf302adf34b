/*
 * Wraps a topic id string in a FeedTopicId and opens that topic through the given callback, with
 * no act id.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class TopicOpenHandler(
    private val mode: FeedMode,
    private val openTopicMessage: (
        FeedActId?, FeedTopicId?, Boolean
    ) -> Unit
) : (String) -> Unit {
    override fun invoke(topicIdStr: String) {
        val topicId = FeedTopicId(topicIdStr)
        // The third argument is true only when the feed is in SINGLE_TOPIC mode.
        openTopicMessage(null, topicId, mode == FeedMode.SINGLE_TOPIC)
    }
}
