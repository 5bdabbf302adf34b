/*
 * Wraps an onSend function in its own object and passes each message and act type to it unchanged,
 * returning its Unit result.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

private class SendMessageCallback(
    private val onSend: (NewMessageData, FeedActType) -> Unit
) : (NewMessageData, FeedActType) -> Unit {
    override fun invoke(message: NewMessageData, type: FeedActType) = onSend(message, type)
}
