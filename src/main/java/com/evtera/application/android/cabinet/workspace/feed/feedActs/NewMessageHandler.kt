/*
 * Turns new-message submissions into a two-argument callback. Each call launches a coroutine in
 * the given scope that runs newMessageCoroutine with the message data, act type, view model, scope
 * and bottom-sheet state. invoke returns at once without waiting for that coroutine to finish.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NewMessageHandler(
    private val scope: CoroutineScope,
    private val model: FeedActsViewModel,
    private val state: State<ModalBottomSheetState>
) : (NewMessageData, FeedActType) -> Unit {
    override fun invoke(data: NewMessageData, type: FeedActType) {
        scope.launch {
            newMessageCoroutine(
                newMessageData = data,
                model = model,
                type = type,
                scope = scope,
                state = state
            )
        }
    }
}
