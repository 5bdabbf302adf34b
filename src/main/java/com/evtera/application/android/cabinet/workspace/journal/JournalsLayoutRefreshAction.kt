/*
 * Pull-to-refresh handler for the journals pager. With an organization known, it turns on the
 * refresh indicator and hard-resets to the journal and month of the page now shown. Without one,
 * it signals loadOrganizationsSubject instead.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.library.commons.rx.onSignal
import com.google.accompanist.pager.PagerState

class JournalsLayoutRefreshAction(private val fragment: JournalFragment, private val pagerState: PagerState,
                                  private val journalTabs: List<JournalTab>): () -> Unit {

    override fun invoke() {
        if (fragment.organization != null) {
            fragment.swipeRefreshState.isRefreshing = true
            // currentPage must be a valid index into journalTabs, or the lookup throws.
            fragment.hardReset(
                fragment.organization!!.identity,
                journalTabs[pagerState.currentPage].journalId, journalTabs[pagerState.currentPage].dateMonth
            )
        } else {
            fragment.loadOrganizationsSubject.onSignal()
        }
    }

}
