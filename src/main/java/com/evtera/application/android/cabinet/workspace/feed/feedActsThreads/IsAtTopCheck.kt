/*
 * Treats the list as at its top only when item 0 is first visible and scrolled by fewer than 100
 * pixels.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.foundation.lazy.LazyListState

private class IsAtTopCheck(private val state: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean = state
        .run { firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset < 100 }
}
