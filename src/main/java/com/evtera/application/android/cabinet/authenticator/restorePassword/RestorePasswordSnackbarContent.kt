/*
 * Composable snackbar slot that draws the host state given to the constructor rather than the one
 * passed to invoke, so messages appear only if both refer to the same state.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

internal class RestorePasswordSnackbarContent(
    private val snackbarHostState: SnackbarHostState,

    ): @Composable (SnackbarHostState) -> Unit {

    @Composable
    override fun invoke(hostState: SnackbarHostState) {
        SnackbarHostWithoutPadding(snackbarHostState = snackbarHostState)
    }
}
