package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

private class ResolvePagingKey(
    private val model: FeedActsThreadViewModel,
    private val resultKey: FeedActId?
) : () -> FeedActPagingKey? {
    override fun invoke(): FeedActPagingKey? {
        // Without a resultKey there is no starting key; with one, pages of 8 are asked for on both
        // sides of it.
        var key: FeedActPagingKey? =
            if (resultKey != null) FeedActPagingKey(
                lastActId = resultKey,
                greaterPageRequired = true,
                lesserPageRequired = true,
                limit = 8,
                0
            ) else null
        val firstDisplayedItem = model
            .messagesLazyColumnState
            .layoutInfo
            .visibleItemsInfo
        // On the first load, or with nothing laid out, the resultKey-based key is kept.
        if (!model.isFirstLoading() && firstDisplayedItem.isNotEmpty()) {
            val firstKey = firstDisplayedItem[0].key as String
            val newerKey =
                FeedActId(firstKey)
            // The chat start counts as shown only when it is reached and the list sits at index 0.
            val chatStartLoaded = model.chatStartReached &&
                    model.messagesLazyColumnState.firstVisibleItemIndex == 0
            val isLocalKey =
                firstKey.startsWith("local-")
            // Reload around the first visible message unless it is local or the chat start is shown
            key = if (!isLocalKey && !chatStartLoaded) {
                FeedActPagingKey(
                    lastActId = newerKey,
                    greaterPageRequired = true,
                    lesserPageRequired = true,
                    limit = firstDisplayedItem.size
                )
            } else {
                FeedActPagingKey(
                    lastActId = null,
                    greaterPageRequired = true,
                    lesserPageRequired = true,
                    limit = 20
                )
            }
        }
        return key
    }
}
