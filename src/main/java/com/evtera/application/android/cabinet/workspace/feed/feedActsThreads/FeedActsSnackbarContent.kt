/*
 * Draws the snackbars of the host state supplied at construction, using a snackbar host variant
 * that adds no padding.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

internal class FeedActsSnackbarContent(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(state: SnackbarHostState) {
        SnackbarHostWithoutPadding(snackbarHostState)
    }
}
