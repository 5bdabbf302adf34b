/*
 * Callback that wraps a raw thread id string in FeedThreadId and calls onSelect with a null feed
 * act.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

class ThreadSelectionHandler(
    private val onSelect: (FeedActId?, FeedThreadId) -> Unit
) : (String) -> Unit {
    override fun invoke(threadId: String) {
        onSelect(null, FeedThreadId(threadId))
    }
}
