package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.lazy.LazyListState

/**
 * Near the top means index 0 with an offset under 100 px.
 */
class FeedActsLazyProbe(
    private val state: LazyListState
) : () -> Boolean {

    override fun invoke(): Boolean =
        state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < 100
}
