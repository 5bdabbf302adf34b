/*
 * Jumps the shared message list to index 0 without animation.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

suspend fun scrollToFirstItem(viewModel: FeedActsViewModel) {
    viewModel.messagesLazyColumnState.scrollToItem(0)
}
