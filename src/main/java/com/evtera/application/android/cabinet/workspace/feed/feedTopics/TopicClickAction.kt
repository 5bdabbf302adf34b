/*
 * Zero-argument callback tied to one topic. Each invoke reads topic.id at that moment and passes
 * it to clickTopic.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class TopicClickAction(
    private val clickTopic: (FeedTopicId) -> Unit,
    private val topic: FeedTopic,
) : () -> Unit {
    override fun invoke() {
        clickTopic(topic.id)
    }
}
