/*
 * Wraps the accompanist SwipeRefresh so screens get a pull-to-refresh indicator styled from the
 * current MaterialTheme: a half-transparent primary spinner on a surface-colored background. Every
 * argument, including a custom indicator, is passed through unchanged.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * The default indicator lambda reads MaterialTheme inside composition, so its colors follow
 * whatever theme wraps the call site.
 */
@Composable
fun PrimarySwipeRefresh(
    state: SwipeRefreshState,
    modifier: Modifier,
    onRefresh: () -> Unit,
    indicator: @Composable (state: SwipeRefreshState, refreshTrigger: Dp) -> Unit = { s, trigger ->
        SwipeRefreshIndicator(
            contentColor = MaterialTheme.colors.primary.copy(alpha = .5f),
            backgroundColor = MaterialTheme.colors.surface,
            state = s,
            refreshTriggerDistance = trigger,
        )
    },
    swipeEnabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    SwipeRefresh(
        state = state,
        modifier = modifier,
        onRefresh = onRefresh,
        swipeEnabled = swipeEnabled,
        indicator = indicator,
        content = content,
    )
}
