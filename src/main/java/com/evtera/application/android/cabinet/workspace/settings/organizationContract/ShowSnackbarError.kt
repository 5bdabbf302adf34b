/*
 * Suspends until the snackbar is dismissed or times out, so it must be called from a coroutine.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState

suspend fun showSnackbarError(
    snackbarHostState: SnackbarHostState,
    errorMessage: String,
) {
    snackbarHostState.showSnackbar(errorMessage)
}
