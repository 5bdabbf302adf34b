/*
 * Draws the back arrow shown while the search bar is open. Tapping it hides the search bar through
 * the view model, on a coroutine from the given scope.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.android.cabinet.core.composeUI.MenuButton

import kotlinx.coroutines.CoroutineScope

internal class BackButtonContent(
    private val viewModel: FeedActsThreadViewModel,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // The hide action is remembered per scope and view model pair, so recompositions reuse one
        // instance.
        MenuButton(
            Icons.AutoMirrored.Filled.ArrowBack,
            remember(coroutineScope, viewModel) { HideSearchBarAction(viewModel, coroutineScope) },
        )
    }
}
