/*
 * Shows one fixed error message in a snackbar; show suspends until that snackbar is dismissed.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.material.SnackbarHostState

internal class AttachFileError(
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: String,
) {
    suspend fun show() {
        snackbarHostState.showSnackbar(errorMessage)
    }
}
