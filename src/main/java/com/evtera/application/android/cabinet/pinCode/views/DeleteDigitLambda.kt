/*
 * Handles a delete press for one PIN slot. It removes the last PIN character, then clears this
 * slot's shown character. Only when counter equals this slot's index does it launch
 * pinCodeLayoutRemove with onPinChange in scope.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteDigitLambda(
    private val pin: MutableState<String>,
    private val state: MutableState<Char?>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val counter: State<Int>,
    private val onPinChange: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (pin.value.isNotEmpty()) {
            pin.value = pin.value.dropLast(1)
        }
        // This runs even when the PIN was already empty, so the slot ends up blank either way.
        state.value = null
        if (counter.value == index) scope.launch {
            pinCodeLayoutRemove(onPinChange)
        }
    }
}
