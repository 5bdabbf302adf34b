package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the detail body. Scroll state, bring-into-view requester and coroutine scope are passed
 * through unchanged to the swipe content.
 */
internal class DebitDetailContent(
    private val scrollState: ScrollState,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val activity: DebitDetailActivity,
    private val coroutineScope: CoroutineScope
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // While progress is on, only the loader is shown, so the swipe content and its children
        // leave composition.
        if (activity.progressBarState.isProgress) {
            ProgressBarLayout()
        } else {
            PrimarySwipeRefresh(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                onRefresh = remember(activity) { { activity.refresh() } },
                state = activity.swipeRefreshState
            ) {
                DebitDetailSwipeContent(
                    scrollState,
                    bringIntoViewRequester,
                    activity,
                    coroutineScope
                )
            }
        }
    }

}
