/*
 * Derives the app bar status from the message list's load states: an error in refresh, append or
 * prepend comes first, then any load in progress, and otherwise AWAIT.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBarStatus
import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

class FeedAppBarStatusCalc(
    private val items: LazyPagingItems<MessageWrap>
) : () -> FeedAppBarStatus {

    override fun invoke(): FeedAppBarStatus {

        // Errors are checked by type because each LoadState.Error holds its own throwable; Loading
        // is a single object, so == works for it.
        val isError =
            items.loadState.refresh is LoadState.Error ||
                    items.loadState.append is LoadState.Error ||
                    items.loadState.prepend is LoadState.Error

        val isLoading = items.loadState.refresh == LoadState.Loading ||
                items.loadState.append == LoadState.Loading ||
                items.loadState.prepend == LoadState.Loading

        // The order matters: if prepend has failed while append is loading, the result is ERROR.
        return when {
            isError -> FeedAppBarStatus.ERROR
            isLoading -> FeedAppBarStatus.LOADING
            else -> FeedAppBarStatus.AWAIT
        }

    }
}
