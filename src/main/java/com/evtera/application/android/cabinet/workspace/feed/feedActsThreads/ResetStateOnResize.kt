/*
 * Size-change callback that ignores both sizes and sets the given Boolean state to false on every
 * call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class ResetStateOnResize(private val state: MutableState<Boolean>): (IntSize, IntSize) -> Unit {
    override fun invoke(firstSize: IntSize, secondSize: IntSize) {
        state.value = false
    }
}
