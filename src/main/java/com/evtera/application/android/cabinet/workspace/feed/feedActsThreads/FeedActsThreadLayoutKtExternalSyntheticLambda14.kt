/*
 * Maps the paging load states into an app-bar status, treating refresh, append and prepend alike.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBarStatus

class FeedActsThreadLayoutKtExternalSyntheticLambda14(
    val items: LazyPagingItems<*>,
) : Function0<FeedAppBarStatus> {
    public override fun invoke(): FeedAppBarStatus {
        val hasError = items.loadState.refresh is LoadState.Error ||
            items.loadState.append is LoadState.Error ||
            items.loadState.prepend is LoadState.Error
        val refresh = items.loadState.refresh
        val loading = LoadState.Loading
        val isLoading = refresh == loading ||
            items.loadState.append == loading ||
            items.loadState.prepend == loading
        // An error outranks loading, so a running refresh with a failed append yields ERROR. AWAIT
        // is returned only when no load has failed and none is running.
        return if (hasError) FeedAppBarStatus.ERROR else if (isLoading) FeedAppBarStatus.LOADING else FeedAppBarStatus.AWAIT
    }
}
