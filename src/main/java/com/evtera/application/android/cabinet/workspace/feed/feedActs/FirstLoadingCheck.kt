/*
 * Positions the list once per first load. When the paging refresh finishes, it moves to the
 * requested start message or to index 0. On success or error it clears isFirstLoading, so later
 * calls skip positioning. While the refresh is still loading, neither branch matches and the flag
 * stays set.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey

suspend fun firstLoadingCheck(
    lazyPagingItems: LazyPagingItems<MessageWrap>,
    viewModel: FeedActsViewModel,
    startLoadingMessage: State<DataSourceArgument?>,
    heightParentList: MutableIntState
) {
    when {
        lazyPagingItems.loadState.refresh is LoadState.NotLoading -> {
            if (viewModel.isFirstLoading) {

                val start = startLoadingMessage.value?.startId
                if (start is StartDataSourceKey.StartId) {
                    with(viewModel.messagesLazyColumnState) {
                        // Searches only the items that are visible now and casts each key to
                        // String.
                        val findedByPredicate =
                            layoutInfo.visibleItemsInfo.firstOrNull { it.key as String == start.id.value }
                        if (findedByPredicate != null) {
                            val sizeFind = findedByPredicate.size
                            // Shift by the part of the start message that does not fit into the list
                            val i =
                                if (sizeFind > heightParentList.intValue) (sizeFind - heightParentList.intValue).toFloat() else 0f
                            dispatchRawDelta(i)
                        }
                    }
                } else if (viewModel.messagesLazyColumnState.canScrollBackward) {
                    // Without a start id, jumps to index 0 unless the list is already there.
                    viewModel.messagesLazyColumnState.scrollToItem(0)
                }
            }
            viewModel.isFirstLoading = false
        }

        lazyPagingItems.loadState.refresh is LoadState.Error -> {
            viewModel.isFirstLoading = false
        }
    }
}
