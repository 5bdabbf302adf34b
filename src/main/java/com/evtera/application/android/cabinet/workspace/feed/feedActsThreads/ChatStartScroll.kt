/*
 * Animates the message list to item 0 once the chat start is reached. It does this when a scroll
 * to the start was requested while the start is local, or when the first visible index is at or
 * before the remembered prevStartIndex.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State

suspend fun chatStartScroll(
    model: FeedActsThreadViewModel,
    chatStartReached: State<Boolean>
) {
    val listState = model.messagesLazyColumnState
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    val isChatStart = model.currentStartIsLocal
    val needScrollToStart = model.needScrollToStart
    val prevStartIndex = model.prevStartIndex

    if ((isChatStart && needScrollToStart && chatStartReached.value)
        || (prevStartIndex != null
                && chatStartReached.value
                && firstVisibleItemIndex <= prevStartIndex)
    ) {
        listState.animateScrollToItem(index = 0, scrollOffset = 0)
        // Clearing both triggers makes later calls do nothing until the model sets them again.
        model.prevStartIndex = null
        model.needScrollToStart = false
    }

}
