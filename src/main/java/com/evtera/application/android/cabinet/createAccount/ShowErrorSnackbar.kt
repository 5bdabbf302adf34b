/*
 * Shows one snackbar with a message fixed at construction.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.material.SnackbarHostState

class ShowErrorSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) {

    suspend operator fun invoke() {
        // Suspends until the snackbar is dismissed or times out.
        snackbarHostState.showSnackbar(message)
    }
}
