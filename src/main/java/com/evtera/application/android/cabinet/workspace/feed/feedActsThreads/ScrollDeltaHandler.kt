/*
 * Scrolls the view model's message list by the negative of each delta it receives.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

class ScrollDeltaHandler(
    private val model: FeedActsThreadViewModel
) : (Int) -> Unit {
    override fun invoke(delta: Int) {
        // A zero delta is skipped. A delta of 30 dispatches -30f.
        if (delta != 0) {
            model.messagesLazyColumnState.dispatchRawDelta(-delta.toFloat())
        }
    }
}
