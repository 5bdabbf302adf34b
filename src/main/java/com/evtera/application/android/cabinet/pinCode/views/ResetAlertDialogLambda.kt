/*
 * A composable callable that renders ResetAlertDialog with the shared showDialog state and the
 * onReset callback captured at construction.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ResetAlertDialogLambda(
    private val showDialog: MutableState<Boolean>, private val onReset: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ResetAlertDialog(showDialog, onReset)
    }
}
