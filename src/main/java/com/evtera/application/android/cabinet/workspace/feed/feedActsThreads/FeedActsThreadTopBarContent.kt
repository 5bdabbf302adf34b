/*
 * Chooses the thread screen's top bar from the view model's search bar visibility flag. When the
 * flag is off, it shows the thread app bar with its title and loading status. When the flag is on,
 * it shows a flat white bar holding the search field and a back arrow. The app bar's search action
 * sets the flag to true and the back arrow sets it to false, so the two branches swap each other
 * out.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBarStatus
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedThreadAppBar

import kotlinx.coroutines.CoroutineScope

internal class FeedActsThreadTopBarContent(
    private val viewModel: FeedActsThreadViewModel,
    private val titleAppBar: String,
    private val backAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val loadingStatus: State<FeedAppBarStatus>
) {
    @Composable
    operator fun invoke() {
        if (!viewModel.isVisibleSearchBar) {
            FeedThreadAppBar(
                titleAppBar,
                loadingStatus.value,
                remember(backAction) { { backAction() } },
                remember(coroutineScope, viewModel) { ShowSearchBarAction(viewModel, coroutineScope) },
            )
        } else {
            TopAppBar(
                title = { SearchBarContent(viewModel, coroutineScope)() },
                navigationIcon = { BackButtonContent(viewModel, coroutineScope)() },
                backgroundColor = Color.White,
                elevation = 0.dp
            )
        }
    }
}
