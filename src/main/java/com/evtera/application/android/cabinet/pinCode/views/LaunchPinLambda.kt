/*
 * Each invoke starts a new coroutine in scope that calls submitPin with the PIN state and
 * onPinChange. Repeated presses start separate coroutines.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchPinLambda(
    private val scope: CoroutineScope,
    private val pin: MutableState<String>,
    private val onPinChange: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            submitPin(pin, onPinChange)
        }
    }
}
