/*
 * Forwards a thread id to the wrapped clickThread function unchanged, with no filtering or extra
 * work.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

internal class ThreadClickAction(
    private val clickThread: (FeedThreadId) -> Unit,
) : (FeedThreadId) -> Unit {
    override fun invoke(feedThreadId: FeedThreadId) {
        clickThread(feedThreadId)
    }
}
