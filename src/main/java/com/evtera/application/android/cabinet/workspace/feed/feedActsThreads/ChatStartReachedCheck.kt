/*
 * Returns true only when the new argument starts at the chat start, neither argument has filters,
 * the model reports the chat start reached, and fewer than ten list items are scrolled past.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey

private class ChatStartReachedCheck(
    private val model: FeedActsThreadViewModel
) : (DataSourceArgument, DataSourceArgument) -> Boolean {
    /**
     * Every condition must hold, so a first visible index of 10 or more, or filters on either
     * side, gives false.
     */
    override fun invoke(currentSource: DataSourceArgument, newSource: DataSourceArgument) =
        newSource.startId is StartDataSourceKey.StartChat &&
                !newSource.filterParams.hasFilters &&
                !currentSource.filterParams.hasFilters &&
                model.chatStartReached &&
                model.messagesLazyColumnState.firstVisibleItemIndex < 10
}
