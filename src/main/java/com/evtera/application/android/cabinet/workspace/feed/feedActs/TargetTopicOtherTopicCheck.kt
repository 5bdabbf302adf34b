package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

/** True when the feed is in [FeedMode.TARGET_TOPIC] mode and the two topics differ. */
class TargetTopicOtherTopicCheck(
    private val feedMode: FeedMode,
    private val topicId: FeedTopicId,
    private val otherTopicId: FeedTopicId
) : () -> Boolean {

    /**
     * Any other mode, or equal topics, yields false. Topics are compared with FeedTopicId's
     * equals.
     */
    override fun invoke(): Boolean =
        feedMode == FeedMode.TARGET_TOPIC && topicId != otherTopicId
}
