/*
 * Draws the tasks screen: a scaffold with a top bar and snackbar host, and a swipe-to-refresh area
 * holding either tabs over a pager of task pages or a stub. Every piece of state is read from the
 * fragment: swipeRefreshState, tasksListState, tabs, pagerState and progressBarState. filterParams
 * is passed unchanged to the top bar and to every tab page. The progress spinner shares the
 * refresh area's box with the content and is layered over it.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent

class TasksListWithTabsContent(
    private val filterParams: FilterParams,
    private val fragment: TasksListFragment
) {
    @Composable
    operator fun invoke() {
        Box(
            Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            Scaffold(
                topBar = { TasksListTopBar(filterParams, fragment)() },
                snackbarHost = { TasksListSnackbarHost(fragment)(it) }
            ) {
                // Only the scaffold's bottom padding is applied to the refresh area.
                PrimarySwipeRefresh(
                    state = fragment.swipeRefreshState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = it.calculateBottomPadding()),
                    onRefresh = remember(fragment) {
                        // Remembered with the fragment as key, so recompositions reuse one refresh
                        // action until the fragment changes.
                        TasksListRefreshAction(fragment)
                    }
                ) {
                    // Read once per composition and captured by every page; null means no list is
                    // loaded yet.
                    val tasksListState = fragment.tasksListState.value
                    if (tasksListState != null) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Tabs and TabsContent share the same tabs and pagerState, keeping the
                            // selected tab and the visible page in step.
                            Tabs(
                                fragment.tabs, fragment.pagerState,
                                titleProvider = { TasksTabTitle(it) }
                            )
                            TabsContent(
                                fragment.tabs, fragment.pagerState,
                                pageProvider = { TasksTabContent(
                                    tasksList = tasksListState,
                                    fragment = fragment, filterParams = filterParams
                                )(it) }
                            )
                        }
                    } else {
                        // Shown while tasksListState is null.
                        ScrollableStub()
                    }

                    // Composed after the content in the same box scope, so the spinner is centered
                    // on top whether the tabs or the stub are showing.
                    if (fragment.progressBarState.isProgress()) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}
