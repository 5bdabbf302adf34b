/*
 * Draws a dialog button labelled with the platform's OK string. Tapping it hides the dialog
 * through the shared flag, then runs the confirm callback.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class SuccessAlertDialogContent(
    private val showAlertDialogState: MutableState<Boolean>,
    private val onClickConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // remember is keyed on both arguments, so the click lambda stays the same across
        // recompositions and is rebuilt only when the state object or callback changes.
        TextButton(
            onClick = remember(showAlertDialogState, onClickConfirm) {
                {
                    showAlertDialogState.value = false
                    onClickConfirm()
                }
            },
            content = {
                Text(text = stringResource(android.R.string.ok))
            }
        )
    }
}
