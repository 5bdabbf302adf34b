/*
 * Makes a one-time scroll adjustment after the first paging refresh finishes. If loading began
 * from a specific message, it shifts the list by how much that message is taller than the parent
 * list. Otherwise it jumps to item 0. The model's isFirstLoading flag gates this work. The flag is
 * cleared on success or error, so later refreshes leave the scroll alone.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey

suspend fun initialLoadScroll(
    lazyPagingItems: LazyPagingItems<MessageWrap>,
    model: FeedActsThreadViewModel,
    startLoadingMessage: State<DataSourceArgument?>,
    heightParentList: MutableIntState,
){
    val listState = model.messagesLazyColumnState
    when (lazyPagingItems.loadState.refresh) {
        is LoadState.NotLoading -> {
            if (model.isFirstLoading) {
                when (val message = startLoadingMessage.value?.startId) {
                    is StartDataSourceKey.StartId -> {
                        var offset = 0
                        // Only items already laid out are searched, so a start message that is not
                        // visible causes no shift.
                        val messageItemInfo =
                            listState.layoutInfo.visibleItemsInfo.firstOrNull {
                                (it.key as String) == message.id.value
                            }
                        if (messageItemInfo != null) {
                            val shift = messageItemInfo.size
                            // Example: a 900px item in a 600px parent gives an offset of 300. An
                            // item that fits gives 0, so the list stays where it is.
                            offset = if (shift > heightParentList.intValue) {
                                shift - heightParentList.intValue
                            } else {
                                0
                            }
                            // Scrolls by the offset in pixels at once, with no animation.
                            listState.dispatchRawDelta(offset.toFloat())
                        }
                    }

                    else -> {
                        // Skips the jump when the list is already at its start.
                        if (listState.canScrollBackward) {
                            listState.scrollToItem(0, 0)
                        }
                    }
                }
            }
            // This is set on every NotLoading result, including the first one, so the adjustment
            // above runs at most once.
            model.isFirstLoading = false
        }

        is LoadState.Loading -> Unit
        is LoadState.Error -> model.isFirstLoading = false
    }
}
