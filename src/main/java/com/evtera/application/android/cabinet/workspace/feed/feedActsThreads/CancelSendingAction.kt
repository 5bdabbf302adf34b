/*
 * Callback that asks the feed chat repository to cancel sending this message, using the view
 * model's thread and organization ids, and then clears the shared Dp? state.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class CancelSendingAction(
    private val model: FeedActsThreadViewModel,
    private val item: MessageItem,
    private val state: MutableState<Dp?>
): () -> Unit {

    override fun invoke() {
        val id = item.message.id
        val threadId = model.feedThreadId
        val organizationId = model.organizationId
        // subscribe() is called with no handlers, so the state below is reset without waiting on
        // any result.
        model.feedChatRepository.cancelThreadSending(id, threadId, organizationId).subscribe()
        state.value = null
    }
}
