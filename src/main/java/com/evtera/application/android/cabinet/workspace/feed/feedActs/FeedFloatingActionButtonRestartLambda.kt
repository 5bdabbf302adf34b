/*
 * Rebuilds a call to FeedFloatingActionButton with values captured at construction, so the Compose
 * runtime can rerun it during recomposition with the composer it passes in.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Restarts [FeedFloatingActionButton] with the captured arguments on recomposition. */
class FeedFloatingActionButtonRestartLambda(
    private val visible: Boolean,
    private val expanded: Boolean,
    private val listState: LazyListState,
    private val badgeCount: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing with 1 sets the force bit, so the restarted button composes instead of skipping;
        // for example, captured flags of 0 become 1 before updateChangedFlags runs.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        FeedFloatingActionButton(visible, expanded, listState, badgeCount, modifier, onClick, composer, updatedFlags)
    }
}
