/*
 * Sends the message being composed as a plain message act.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

internal class SendMessageAction(
    private val onSend: (NewMessageData, FeedActType) -> Unit,
    private val model: FeedActsViewModel,
) : () -> Unit {
    override fun invoke() {
        // The message data is read from sendingMessage when the action is invoked, not when it is
        // built, so the latest edits are included.
        val messageData = model.sendingMessage.toMessageData()
        onSend.invoke(messageData, FeedActType.MESSAGE)
    }
}
