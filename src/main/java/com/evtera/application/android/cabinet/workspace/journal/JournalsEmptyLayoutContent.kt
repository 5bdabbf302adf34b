/*
 * Supplies the swipe-to-refresh body shown when there are no journals, choosing what to draw from
 * the organization's contract status and the fragment's loading flags. Pulling to refresh runs
 * JournalEmptyStateRefresh with the same fragment.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.LockedStateLayout
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProcessStateLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.cabinet1c.R

class JournalsEmptyLayoutContent(private val fragment: JournalFragment): @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(values: PaddingValues) {
        PrimarySwipeRefresh(
            state = fragment.swipeRefreshState,
            modifier = Modifier,
            onRefresh = JournalEmptyStateRefresh(fragment),
            content = {
                when {
                    // Branches are checked in order, so an in-process contract wins over a locked
                    // one.
                    fragment.organization?.contract?.status?.inProcess == true -> {
                        // A missing contract or a null isOffer counts as not an offer.
                        ProcessStateLayout(fragment.organization?.contract?.isOffer ?: false, Modifier)
                    }
                    fragment.organization?.contract?.status?.isLocked == true -> {
                        LockedStateLayout()
                    }
                    // The no-journals message appears only for an unlocked contract once the tabs
                    // state is non-null and neither the progress bar nor the refresh indicator is
                    // active, so it is not shown while a load is still running.
                    fragment.organization?.contract?.status?.isLocked == false &&
                            fragment.journalsTabsState.value != null &&
                            fragment.progressBarState.isProgress().not() &&
                            fragment.swipeRefreshState.isRefreshing.not() -> {
                        DefaultStateLayout(icon = R.drawable.ic_empty_journal, textRes = R.string.journal_empty_state_no_journals_title)
                    }
                    else -> {
                        // Any other case, including a null organization, contract or status, or a
                        // load in progress, falls back to ScrollableStub.
                        ScrollableStub()
                    }
                }
            }
        )
    }
}
