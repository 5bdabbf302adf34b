package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NewMessageHandler(
    private val scope: CoroutineScope,
    private val viewModel: FeedActsThreadViewModel,
    private val state: State<Boolean>
) : (NewMessageData, FeedActType) -> Unit {
    override fun invoke(messageData: NewMessageData, type: FeedActType) {
        // Each message gets its own coroutine, so invoke returns at once; the same scope is also
        // handed to sendNewMessage.
        scope.launch {
            sendNewMessage(
                data = messageData,
                model = viewModel,
                type = type,
                scope = scope,
                chatStartReached = state
            )
        }
    }
}
