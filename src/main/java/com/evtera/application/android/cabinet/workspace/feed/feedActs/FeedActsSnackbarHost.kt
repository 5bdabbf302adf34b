/*
 * Draws the feed acts snackbar host without padding, bound to the SnackbarHostState given at
 * construction; invoke is composable and must be called during composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

class FeedActsSnackbarHost(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(state: SnackbarHostState) {
        SnackbarHostWithoutPadding(
            snackbarHostState = snackbarHostState
        )
    }
}
