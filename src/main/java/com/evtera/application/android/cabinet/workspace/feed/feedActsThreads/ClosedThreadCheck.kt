/*
 * True only when a current feed thread exists and is closed; a missing thread yields false.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

private class ClosedThreadCheck(
    private val model: FeedActsThreadViewModel
) : () -> Boolean {
    override fun invoke() = model.currentFeedThread?.closed == true
}
