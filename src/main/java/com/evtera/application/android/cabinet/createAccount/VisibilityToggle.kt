/*
 * Flips a boolean state each time it is called.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.runtime.MutableState

class VisibilityToggle(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Writing to the MutableState makes Compose recompose anything that reads it.
        state.value = !state.value
    }
}
