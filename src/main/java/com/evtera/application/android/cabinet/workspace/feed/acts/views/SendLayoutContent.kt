/*
 * Captures everything SendLayout needs so that it can later be rendered through a no-argument
 * invoke. isSending and canSend are stored as plain values when the object is built, so the object
 * must be rebuilt to show a change in either one.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

private class SendLayoutContent(
    private val onSend: (NewMessageData, FeedActType) -> Unit,
    private val model: FeedActsViewModel,
    private val snackbarState: SnackbarHostState,
    private val modifier : Modifier,
    private val isSending : Boolean,
    private val canSend : Boolean,
) {
    /**
     * Must be called from a composable context, because it emits SendLayout.
     */
    @Composable
    operator fun invoke() {
        SendLayout(
            onSend = onSend,
            model = model,
            snackbarState = snackbarState,
            modifier = modifier,
            isSending = isSending,
            canSend = canSend
        )
    }
}
