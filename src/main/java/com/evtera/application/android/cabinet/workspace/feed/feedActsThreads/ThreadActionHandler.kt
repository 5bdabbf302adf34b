/*
 * Callback that forwards a feed act and a topic to onSelect only while visibility is true. The
 * last argument it passes is always false.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class ThreadActionHandler(
    private val feedMode: FeedMode,
    private val onSelect: (FeedActId?, FeedTopicId, Boolean) -> Unit,
    private val visibility: State<Boolean>
) : (FeedActId, FeedTopicId) -> Unit {
    override fun invoke(feedActId: FeedActId, topicId: FeedTopicId) {
        if (visibility.value) {
            // In SINGLE_TOPIC mode the given topic id is dropped and a fixed topic id is sent in
            // its place. In every other mode topicId is passed through unchanged.
            if (feedMode == FeedMode.SINGLE_TOPIC) {
                onSelect(feedActId, FeedTopicId("00000000-0000-0000-0000-000000000000"), false)
            } else {
                onSelect(feedActId, topicId, false)
            }
        }
    }
}
