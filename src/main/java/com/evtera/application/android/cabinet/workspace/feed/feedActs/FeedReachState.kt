package com.evtera.application.android.cabinet.workspace.feed.feedActs

/**
 * Whether the list is moving to an act; Idle once it has arrived.
 */
sealed class FeedReachState {
    object Idle : FeedReachState()
}
