/*
 * Draws a snackbar host without padding, bound to the SnackbarHostState supplied when this wrapper
 * is constructed.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

internal class SnackbarHostContent(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke(state: SnackbarHostState) {
        SnackbarHostWithoutPadding(snackbarHostState)
    }
}
