/*
 * Tells whether the top of the chat is reached, either because paging has no earlier pages or
 * because the first shown item is the chat start, and stores the answer in model.chatStartReached
 * on each call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

class ChatStartReachedUpdater(
    private val items: LazyPagingItems<MessageWrap>,
    private val state: State<List<MessageItem>>,
    private val model: FeedActsViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {

        return (items.loadState.prepend.endOfPaginationReached || state.value.firstOrNull()?.isStartChat ?: false)
            .also {
                model.chatStartReached = it
            }

    }
}
