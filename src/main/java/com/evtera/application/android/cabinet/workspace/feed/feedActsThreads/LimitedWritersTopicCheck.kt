/*
 * True only in LIMITED_WRITERS mode when the current topic differs from the default topic. Both
 * topics are captured at construction, so a later change of topic is not seen.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

private class LimitedWritersTopicCheck(
    private val mode: FeedMode,
    private val currentTopicId: FeedTopicId,
    private val defaultTopicId: FeedTopicId
) : () -> Boolean {
    override fun invoke() = mode == FeedMode.LIMITED_WRITERS && currentTopicId != defaultTopicId
}
