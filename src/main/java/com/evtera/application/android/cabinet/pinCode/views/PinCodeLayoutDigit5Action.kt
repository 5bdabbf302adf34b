/*
 * Wraps one keypad press as a plain () -> Unit, so an instance can go wherever a no-argument
 * callback is expected; invoking it hands the digit '5' to add, along with the captured PIN state,
 * index, length state, scope and optional callback, all unchanged.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class PinCodeLayoutDigit5Action(
    private val pinCode: MutableState<String>,
    private val index: Int,
    private val pinCodeState: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val lengthState: State<Int>,
    private val onEdited: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        add(
            pinCode = pinCode,
            digit = '5',
            index = index,
            pinCodeState = pinCodeState,
            scope = scope,
            lengthState = lengthState,
            onEdited = onEdited
        )
    }
}
