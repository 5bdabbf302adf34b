/*
 * Hides the alert dialog first, then runs the optional suspending reset callback, skipping it when
 * null.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState

suspend fun resetPinCodeAction(
    showAlertDialogState: MutableState<Boolean>,
    onResetAction: (suspend () -> Unit)?
) {
    showAlertDialogState.value = false
    onResetAction?.invoke()
}
