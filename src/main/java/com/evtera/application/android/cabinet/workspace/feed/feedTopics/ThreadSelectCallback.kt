/*
 * Forwards every thread id it receives directly to the wrapped onSelect function.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

internal class ThreadSelectCallback(
    private val onSelect: (FeedThreadId) -> Unit,
) : (FeedThreadId) -> Unit {
    override fun invoke(feedThreadId: FeedThreadId) {
        onSelect(feedThreadId)
    }
}
