/*
 * Holds every argument for PinCodeLayout and renders it when invoked during composition. Because
 * pinState and showError are shared MutableState objects, the layout and their owner see the same
 * values. The other arguments stay fixed for this instance.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PinCodeLayoutCallLambda(
    private val pinState: MutableState<String>,
    private val title: String,
    private val pinLength: Int,
    private val onPinChange: (String) -> Unit,
    private val showError: MutableState<Boolean>,
    private val isVisible: Boolean,
    private val onReset: () -> Unit,
    private val onSubmit: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        PinCodeLayout(
            pinState,
            title,
            pinLength,
            onPinChange,
            showError,
            isVisible,
            onReset,
            onSubmit
        )
    }
}
