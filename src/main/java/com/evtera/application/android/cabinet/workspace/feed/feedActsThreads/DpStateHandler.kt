/*
 * Callback that stores each Dp it receives in the held Compose state, replacing the value that was
 * there before.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class DpStateHandler(
    private val state: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(dp: Dp) {
        state.value = dp
    }
}
