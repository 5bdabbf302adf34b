/*
 * Flips the Boolean in a MutableState on each call; composables reading that state then recompose.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.MutableState

class ToggleStateLambda(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
