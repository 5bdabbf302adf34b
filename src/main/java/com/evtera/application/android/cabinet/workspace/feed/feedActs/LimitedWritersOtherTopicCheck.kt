package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

/** True when the feed is in [FeedMode.LIMITED_WRITERS] mode and the two topics differ. */
class LimitedWritersOtherTopicCheck(
    private val feedMode: FeedMode,
    private val topicId: FeedTopicId,
    private val otherTopicId: FeedTopicId
) : () -> Boolean {

    /**
     * Any other mode, or equal topics, yields false. Topics are compared with FeedTopicId's
     * equals.
     */
    override fun invoke(): Boolean =
        feedMode == FeedMode.LIMITED_WRITERS && topicId != otherTopicId
}
