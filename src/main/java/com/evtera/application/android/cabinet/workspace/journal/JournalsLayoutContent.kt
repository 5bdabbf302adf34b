/*
 * Renders the journal screen as a tab row above a pager, with one page per JournalTab, both driven
 * by the same PagerState. Selecting a tab builds a JournalTabClickAction from that tab's entry in
 * fragment.journalDownloadQueue. Each page chooses one of several views. A tab without a journalId
 * shows an empty state. A journal found in fragment.journalLoaded is shown with actions wired back
 * to the fragment. Otherwise a spinner or a blank scrollable stub is shown. Every page that has a
 * journalId also schedules a JournalLoadAction. That action receives the same loaded and queued
 * flags that chose the page's branch.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.composeUI.WrapperTopDivider
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.android.cabinet.workspace.journal.reports.ReportsActivity
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.cabinet1c.R

import com.google.accompanist.pager.PagerState

import org.jetbrains.anko.internals.AnkoInternals

@Composable
internal
/**
 * journalsTabs must line up with the pager's pages, because selected indices are looked up in this
 * list directly.
 */
fun JournalsLayoutContent(
    journalsTabs: List<JournalTab>,
    pagerState: PagerState,
    fragment: JournalFragment,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // A tab whose id is missing from the queue looks up null, not ERROR, so the first flag
        // passed to the click action is false.
        Tabs(
            tabs = journalsTabs,
            pagerState = pagerState,
            onTabSelected = { index ->
                val tab = journalsTabs[index]
                JournalTabClickAction(
                    fragment.journalDownloadQueue.value[tab.journalId] == JournalFragment.LoadJournalStatus.ERROR,
                    tab.journalId == null,
                    fragment,
                    tab,
                ).invoke()
            },
            titleProvider = { TabMonthFormatter(it) },
        )

        TabsContent(
            pagerState = pagerState,
            tabs = journalsTabs,
        ) { tab ->
            if (tab.journalId == null) {
                // No load is scheduled for empty tabs, since the SideEffect below only runs in the
                // else branch.
                DefaultStateLayout(icon = +R.drawable.ic_empty_journal, textRes = +R.string.journal_empty_state_title)
            } else {
                // Both flags are read once per composition so that the SideEffect and the branch
                // below act on the same snapshot.
                val jounalsContains = fragment.journalLoaded.value.containsKey(tab.journalId)
                val queueContains = fragment.journalDownloadQueue.value.containsKey(tab.journalId)

                // SideEffect runs after this composition is applied, so any loading it starts
                // happens outside the composition pass itself.
                SideEffect(JournalLoadAction(jounalsContains, queueContains, fragment, tab))

                if (jounalsContains) {
                    // The non-null assertion relies on the containsKey check just above.
                    val journal = fragment.journalLoaded.value[tab.journalId] !!

                    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxSize()) {
                        WrapperTopDivider(state = rememberScrollState(),) {
                            // The reports action opens ReportsActivity with the raw journalId
                            // value under the "journalId" extra.
                            JournalDetail(
                                journal = journal,
                                addCommentAction = ClientOrAlertAction(fragment, tab),
                                approveAction = ApproveJournalAction(fragment, tab),
                                operationsAction = OperationsAction(fragment, tab, journal),
                                communicationsAction = CommunicationsAction(fragment, tab),
                                servicesAction = ServicesAction(fragment, tab),
                                reportsAction = {
                                    fragment.startActivity(
                                        AnkoInternals.createIntent(
                                            fragment.requireContext(),
                                            ReportsActivity::class.java,
                                            arrayOf("journalId" to tab.journalId.value)
                                        )
                                    )
                                },
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .then(Modifier.fillMaxSize())
                                    .verticalScroll(state = it),
                            )
                        }
                    }
                } else {
                    // The spinner is shown only while the queued status is LOADING. For example,
                    // ERROR or any other status falls through to the stub.
                    val isLoadData = queueContains && fragment.journalDownloadQueue.value[tab.journalId] == JournalFragment.LoadJournalStatus.LOADING

                    // During a swipe refresh, the refresh indicator already shows progress, so the
                    // centered progress bar is skipped.
                    if (isLoadData && !fragment.swipeRefreshState.isRefreshing) {
                        ProgressBarLayout()
                    } else {
                        // Covers journals that are not queued, failed, or refreshing, and keeps
                        // the page scrollable so swipe-to-refresh still works.
                        ScrollableStub()
                    }
                }
            }
        }
    }
}
