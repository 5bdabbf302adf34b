/*
 * Animates the message list back to item 0 once the chat start is reached, then clears the view
 * model's saved start index and scroll flag.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.State

suspend fun chatStartScroll(viewModel: FeedActsViewModel, chatStartReached: State<Boolean>) {
    with(viewModel.messagesLazyColumnState) {
        val currentFirstIndex = firstVisibleItemIndex
        val isLocal = viewModel.currentStartIsLocal
        val oldFirstIndex = viewModel.prevStartIndex
        // Scrolls on a pending request with a local start, or when the first visible index fell to
        // or below the saved one (3 <= 5).
        if (isLocal && viewModel.needScrollToStart && chatStartReached.value || (chatStartReached.value && oldFirstIndex != null && currentFirstIndex <= oldFirstIndex)) {
            animateScrollToItem(0, 0)
            viewModel.prevStartIndex = null
            viewModel.needScrollToStart = false
        }
    }
}
