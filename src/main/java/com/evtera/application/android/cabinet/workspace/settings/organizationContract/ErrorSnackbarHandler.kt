/*
 * Each message is shown from a new coroutine in the scope, so a call returns at once while
 * showSnackbar suspends until that snackbar is dismissed.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ErrorSnackbarHandler(val scope: CoroutineScope, val snackbarHostState: SnackbarHostState) :
    (String) -> Unit {
    override fun invoke(message: String) {
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }
}
