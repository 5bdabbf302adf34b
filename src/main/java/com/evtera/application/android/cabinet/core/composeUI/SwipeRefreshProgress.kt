/*
 * Wraps content in a pull-to-refresh container and overlays a loading indicator driven by the
 * shared loading state. While that state reports progress, swiping is turned off.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose

@Composable
fun SwipeRefreshProgress(
    state: LoadingStatableCompose,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    flag: Boolean = false,
    content: @Composable () -> Unit
) {
    val progressBarState = state.progressBarState

    Box(modifier) {
        // Pull-to-refresh is disabled while the progress bar is shown
        PrimarySwipeRefresh(
            state = state.swipeRefreshState,
            modifier = Modifier.fillMaxSize(),
            onRefresh = onRefresh,
            swipeEnabled = !progressBarState.isProgress(),
            content = content
        )
        // The overlay is skipped during a pull-started refresh, so only the refresh indicator
        // shows. flag is passed through unchanged.
        if (progressBarState.isProgress() && !state.swipeRefreshState.isRefreshing) ProgressBarLayout(flag)
    }
}
