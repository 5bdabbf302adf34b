/*
 * Wraps the account screen body in a pull-to-refresh container. Its refresh state and progress
 * flag come from the activity's loading view. A pull gesture calls back into the activity, and
 * pulling is turned off while a progress bar is shown.
 */
package com.evtera.application.android.cabinet.workspace.account

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh

@Composable
fun AccountContent(
    activity: AccountActivity,
    context: Context,
    keyboardController: SoftwareKeyboardController,
    paddingValues: PaddingValues,
) {
    val swipeRefreshState = activity.loadingView.swipeRefreshState
    // The refresh lambda is remembered per activity instance, so recompositions reuse one callback
    // instead of passing a new one each time.
    PrimarySwipeRefresh(
        state = swipeRefreshState,
        modifier = Modifier.fillMaxSize(),
        onRefresh = remember(activity) {
            { activity.refresh() }
        },
        swipeEnabled = !activity.loadingView.progressBarState.isProgress()
    ) {
        // The whole layout sits inside the refresh container, so a pull anywhere on the body can
        // start a refresh.
        AccountActivityLayoutContent(paddingValues, activity, context, keyboardController)
    }
}
