/*
 * Shows each error message as a snackbar without blocking the caller.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ErrorSnackbarHandler(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (String) -> Unit {

    override fun invoke(message: String) {
        // launch lets invoke return at once, while showSnackbar suspends until the snackbar goes
        // away.
        scope.launch {
            ShowErrorSnackbar(
                snackbarHostState = snackbarHostState,
                message = message
            )()
        }
    }
}
