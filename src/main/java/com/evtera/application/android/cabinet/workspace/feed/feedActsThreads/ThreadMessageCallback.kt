/*
 * Launches a coroutine in the given scope for each error string, so the picker's callback returns
 * without waiting.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.evtera.application.android.cabinet.workspace.feed.acts.views.AttachFileError

/**
 * Shows an error message of the file picker in the snackbar.
 */
internal class ThreadMessageCallback(
    private val scope: CoroutineScope,
    private val state: SnackbarHostState
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Each error starts its own coroutine, which ends when the scope is cancelled.
        scope.launch { AttachFileError(state, value).show() }
    }
}
