package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

// Default value of LocalFeedVisibilityState.
private class FeedVisibilityFalse : () -> Boolean {
    /**
     * Reports the feed as not visible when no provider supplies a value.
     */
    override fun invoke() = false
}
