/*
 * Callback that sets the held Compose state to null on every call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState

class ClearStateHandler(
    private val state: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
