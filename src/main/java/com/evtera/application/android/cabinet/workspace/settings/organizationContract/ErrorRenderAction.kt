/*
 * Each message gets its own coroutine in the given scope, so the caller returns at once.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shows each error message in this screen's snackbar host.
internal class ErrorRenderAction(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Messages that arrive together wait their turn in the host.
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
}
