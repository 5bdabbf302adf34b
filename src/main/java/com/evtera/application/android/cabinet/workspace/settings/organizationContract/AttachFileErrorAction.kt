/*
 * Shows an error message as a snackbar; each call launches a coroutine in the given scope because
 * showSnackbar suspends until the snackbar is dismissed.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AttachFileErrorAction(val scope: CoroutineScope, val snackbarHostState: SnackbarHostState) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        scope.launch {
            snackbarHostState.showSnackbar(errorMessage)
        }
    }
}
