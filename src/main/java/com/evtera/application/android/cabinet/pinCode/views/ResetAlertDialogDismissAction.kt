/*
 * A () -> Unit handler that hides the alert dialog by setting its visibility state to false.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState

class ResetAlertDialogDismissAction(
    private val showAlertDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAlertDialogState.value = false
    }
}
