/*
 * Callback that retries sending a message by passing its id to the repository's repeatSending.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class RepeatSendingAction(
    private val model: FeedActsThreadViewModel,
    private val item: MessageItem,
    private val state: MutableState<Dp?>
): () -> Unit {
    override fun invoke() {
        val id = item.message.id
        model.feedChatRepository.repeatSending(id)
        // The shared Dp? state is cleared after the call returns, as in the cancel and copy
        // actions.
        state.value = null
    }
}
