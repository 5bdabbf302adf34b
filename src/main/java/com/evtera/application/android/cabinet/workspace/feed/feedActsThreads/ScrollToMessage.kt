/*
 * Brings a message into view and highlights it. If the message is not in the current item list,
 * the function hands off to openThreadMessage with a null thread id. Otherwise it jumps to the
 * item, reads its measured size and animates to it. The animation uses an offset equal to how far
 * the item's height exceeds the parent list's height. The highlight id is set in both branches.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

import kotlinx.coroutines.delay

suspend fun scrollToMessage(
    openThreadMessage: (FeedActId, FeedThreadId?) -> Unit,
    messageId: FeedActId,
    viewModel: FeedActsThreadViewModel,
    pagingItems: State<List<MessageItem>>,
    heightParentList: MutableIntState
) {
    val listState = viewModel.messagesLazyColumnState

    val index = pagingItems.value
        .indexOfFirst { it.message.id == messageId }

    if (index == -1) {
        openThreadMessage(messageId, null)
        viewModel.highlightFeedId.value = messageId
    } else {
        // The instant jump lays the item out, so its size can be read from visibleItemsInfo next.
        listState.scrollToItem(index = index, scrollOffset = -1)
        val messageItemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            (it.key as String) == messageId.value
        }
        var offset = 0
        if (messageItemInfo != null) {
            val shift = messageItemInfo.size
            // Example: a 1000px item in a 700px parent gives an offset of 300. An item that fits
            // gives 0.
            offset = if (shift > heightParentList.intValue) {
                shift - heightParentList.intValue
            } else {
                0
            }
        }
        delay(100)
        // The same index is used again, now animated and with the computed offset.
        listState.animateScrollToItem(index = index, scrollOffset = offset)
        viewModel.highlightFeedId.value = messageId
    }
}
