/*
 * Computes the paging key to reload from when the thread's source is invalidated. It starts from
 * resultKey if one is set. Once the first load has finished and items are visible, it replaces
 * that key with one built from the first visible item's key and the model's chat-start state.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

internal class ResolvePagingKey(
    private val model: FeedActsThreadViewModel,
    private val resultKey: FeedActId?
) : () -> FeedActPagingKey? {
    override fun invoke(): FeedActPagingKey? {
        // Default: anchor on resultKey with forceCount 8, or null when there is no resultKey.
        var key: FeedActPagingKey? =
            if (resultKey != null) FeedActPagingKey(
                id = resultKey,
                isBefore = false,
                forceStart = true,
                forceCount = 8
            ) else null
        val firstDisplayedItem = model
            .messagesLazyColumnState
            .layoutInfo
            .visibleItemsInfo
        if (!model.isFirstLoading() && firstDisplayedItem.isNotEmpty()) {
            // Item keys must be Strings here, because the cast throws for any other key type.
            val firstKey = firstDisplayedItem[0].key as String
            val newerKey =
                FeedActId(firstKey)
            // The start counts as shown only if it has been reached and index 0 is the first
            // visible item.
            val chatStartLoaded = model.chatStartReached &&
                    model.messagesLazyColumnState.firstVisibleItemIndex == 0
            val isLocalKey =
                firstKey.startsWith("local-")
            // Reload around the first visible message unless it is local or the chat start is shown
            key = if (!isLocalKey && !chatStartLoaded) {
                // forceCount matches the visible item count, so 12 visible rows give forceCount
                // 12.
                FeedActPagingKey(
                    id = newerKey,
                    isBefore = false,
                    forceStart = true,
                    forceCount = firstDisplayedItem.size
                )
            } else {
                // A null id with forceCount 20 is used when the first key starts with "local-" or
                // the chat start is on screen.
                FeedActPagingKey(
                    id = null,
                    isBefore = false,
                    forceStart = true,
                    forceCount = 20
                )
            }
        }
        return key
    }
}
