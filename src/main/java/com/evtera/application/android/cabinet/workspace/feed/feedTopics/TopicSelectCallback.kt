/*
 * Zero-argument callback tied to one topic. Each invoke reads topic.id at that moment and hands it
 * to onSelect.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class TopicSelectCallback(
    private val onSelect: (FeedTopicId) -> Unit,
    private val topic: FeedTopic,
) : () -> Unit {
    override fun invoke() {
        onSelect(topic.id)
    }
}
