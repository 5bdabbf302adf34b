/*
 * Turns a press of digit '4' into a no-argument callback. Each invoke passes the captured PIN
 * state, slot index, slot character state, scope, counter and onPinChange to add.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class DigitPressed4(
    private val pin: MutableState<String>,
    private val index: Int,
    private val state: MutableState<Char?>,
    private val scope: CoroutineScope,
    private val counter: State<Int>,
    private val onPinChange: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The arguments follow the constructor's order, and the digit comes last.
        add(
            pin,
            index,
            state,
            scope,
            counter,
            onPinChange,
            '4'
        )
    }
}
