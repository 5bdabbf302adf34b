/*
 * Expands or collapses one message item. Each call launches a coroutine in the given scope that
 * first enables size animation, waits 100 ms, and then adds the message id to the expanded-id set
 * or removes it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToggleExpandedItem(
    private val scope: CoroutineScope,
    private val item: MessageItem,
    private val isEnableAnimateSize: MutableState<Boolean>,
    private val expandedItemsList: MutableState<Set<FeedActId>>
): (Boolean) -> Unit {

    override fun invoke(isCollapsed: Boolean) {
        scope.launch {
            isEnableAnimateSize.value = true

            // The set is updated only after this pause, so isEnableAnimateSize already reads true
            // when the expanded set changes.
            delay(100)

            val id = item.message.id
            // Each branch builds a new set. For example, {a, b} - a gives {a}, and adding an id
            // that is already present leaves the contents unchanged.
            expandedItemsList.value = if (isCollapsed) {
                expandedItemsList.value - id
            } else {
                expandedItemsList.value + id
            }
        }
    }
}
