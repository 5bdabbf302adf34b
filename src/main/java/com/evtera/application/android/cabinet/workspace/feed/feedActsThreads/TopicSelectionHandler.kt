/*
 * Callback that wraps a raw topic id string in FeedTopicId and calls onSelect with a null feed
 * act.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class TopicSelectionHandler(
    private val feedMode: FeedMode,
    private val onSelect: (FeedActId?, FeedTopicId, Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(topicId: String) {
        // The last argument is true only in SINGLE_TOPIC mode and false in every other mode. The
        // topic id passed is the same in both branches.
        if (feedMode == FeedMode.SINGLE_TOPIC) {
            onSelect(null, FeedTopicId(topicId), true)
        } else {
            onSelect(null, FeedTopicId(topicId), false)
        }
    }
}
