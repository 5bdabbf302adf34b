/*
 * Drives the Compose progress bar and swipe-refresh states from the merged loading flag of
 * LoadingStatableView.
 */
package com.evtera.application.android.cabinet.core.views.statableView

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.google.accompanist.swiperefresh.SwipeRefreshState

class LoadingStatableCompose private constructor(
    val progressBarState: ProgressBarState,
    val swipeRefreshState: SwipeRefreshState
) : LoadingStatableView(onLoadingChanged = { loading ->
    // A pulled swipe indicator turns the load into a refresh instead of showing the progress bar
    if (swipeRefreshState.indicatorOffset > 0 && loading) {
        swipeRefreshState.isRefreshing = true
    }
    if (!swipeRefreshState.isRefreshing || !loading) {
        progressBarState.progress = loading
    }
    if (!loading) {
        swipeRefreshState.isRefreshing = false
        progressBarState.progress = false
    }
}) {

    // Starts with fresh states and no refresh in progress.
    constructor() : this(ProgressBarState(), SwipeRefreshState(false))
}
