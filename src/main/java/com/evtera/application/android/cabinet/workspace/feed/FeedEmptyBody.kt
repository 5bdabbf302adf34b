/*
 * Draws the body shown when the feed has nothing to display: a progress layout while loading,
 * otherwise a pull-to-refresh area whose refresh reloads the organizations.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout

/**
 * Used as a content lambda that receives PaddingValues; only their bottom value is applied, and
 * the refresh area's own content slot is empty.
 */
internal class FeedEmptyBody(private val fragment: FeedFragment) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        // Loading takes precedence, so the swipe area appears only after the fragment's progress
        // state clears.
        if (fragment.progressBarState.isProgress())
            ProgressBarLayout()
        else PrimarySwipeRefresh(state = fragment.swipeRefreshState,
                                 modifier = Modifier.padding(bottom = values.calculateBottomPadding()),
                                 onRefresh = FeedEmptyAction(fragment)) {
        }
    }
}
