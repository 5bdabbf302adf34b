/*
 * Sends the draft as a plain message by turning sendingMessage into NewMessageData and passing it
 * to onSend with FeedActType.MESSAGE.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

internal class SendMessageAction(
    private val onSend: (NewMessageData, FeedActType) -> Unit,
    private val model: FeedActsThreadViewModel
) : () -> Unit {
    override fun invoke() {
        onSend.invoke(model.sendingMessage.toMessageData(), FeedActType.MESSAGE)
    }
}
