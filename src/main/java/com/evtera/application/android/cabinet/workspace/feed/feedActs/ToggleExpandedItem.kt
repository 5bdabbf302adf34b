/*
 * Toggles a message's id in the expanded set, switching size animation on first.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

import kotlinx.coroutines.delay

suspend fun toggleExpandedItem(
    isCollapsed: Boolean,
    item: MessageItem,
    isEnableAnimateSize: MutableState<Boolean>,
    expandedItemsList: MutableState<Set<FeedActId>>
) {
    isEnableAnimateSize.value = true
    // The set changes 100 ms after the animation flag is switched on.
    delay(100)

    // Removing an absent id or adding a present one leaves the set unchanged.
    expandedItemsList.value = if (isCollapsed) {
        expandedItemsList.value - item.message.id
    } else {
        expandedItemsList.value + item.message.id
    }
}
