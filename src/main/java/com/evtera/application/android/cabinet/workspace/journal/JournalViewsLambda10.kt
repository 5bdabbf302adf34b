/*
 * Each invocation flips the Boolean held in the MutableState, so true becomes false and false
 * becomes true.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.MutableState

class JournalViewsLambda10(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        this.state.value = !this.state.value
    }
}
