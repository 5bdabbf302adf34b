/*
 * Holds the arguments of one FeedFloatingActionButton call so Compose can call it again as a
 * restart lambda. The changed value passed in at call time is not used. The flags captured when
 * the lambda was built are passed on instead.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts FeedFloatingActionButton on recomposition with the captured changed flags
private class FeedFloatingActionButtonContent(
    private val visible: Boolean,
    private val isInsertMode: Boolean,
    private val state: LazyListState,
    private val count: Int,
    private val modifier: Modifier,
    private val function: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // The or 1 sets bit 0 of the changed flags, which marks the call as forced, so the
        // restarted button recomposes instead of being skipped.
        FeedFloatingActionButton(
            visible,
            isInsertMode,
            state,
            count,
            modifier,
            function,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
