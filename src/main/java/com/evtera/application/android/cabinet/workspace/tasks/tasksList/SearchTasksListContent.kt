/*
 * Shows search results for the task list inside a pull-to-refresh container, reading the list,
 * progress and date state from the fragment and sending refresh requests back through its
 * subjects. A non-null search state is drawn as a lazy column, and a null one as a stub. A spinner
 * is drawn over either whenever progress is active. The suppression gives this file access to
 * BoxScopeInstance, which is internal to Compose's layout library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.library.commons.rx.onSignal

class SearchTasksListContent(
    private val filterParams: FilterParams,
    private val fragment: TasksListFragment
) : ComposeContent() {

    @Composable
    override fun Content(padding: PaddingValues) {
        // The refreshing flag is set to true before anything is emitted, so the pull indicator
        // stays visible while the fragment reloads the tasks and the organizations.
        PrimarySwipeRefresh(
            state = fragment.swipeRefreshState,
            onRefresh = {
                fragment.swipeRefreshState.isRefreshing = true
                fragment.refreshSubject.onNext(Unit)
                fragment.loadOrganizationsSubject.onSignal()
            },
            modifier = Modifier.fillMaxSize().padding(
                bottom = padding.calculateBottomPadding(),
            ),
            content = {
                val tasksList = fragment.searchTasksListState.value

                val progressBarState = fragment.progressBarState

                if (tasksList != null) {
                    // The search text is passed as selectedText, so the rows can use the current
                    // findString. Scrolling is turned off for this list with isNeedScrollState =
                    // false.
                    TasksListLazyColumn(
                        list = tasksList,
                        taskClickSubject = fragment.taskClickSubject,
                        taskReminderClickSubject = fragment.taskReminderClickSubject,
                        selectedText = filterParams.findString,
                        isLoading = progressBarState.isProgress(),
                        selectedDateState = fragment.selectedDateState.value,
                        isNeedScrollState = false,
                        params = filterParams
                    )
                }
                else {
                    // ScrollableStub is shown while the search state is still null.
                    ScrollableStub()
                }

                if (progressBarState.isProgress()) {
                    // The spinner is declared after the list or stub, so it is drawn on top of
                    // them. BoxScopeInstance provides align without an enclosing BoxScope lambda.
                    CircularProgressIndicator(
                        modifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
                    )
                }
            }
        )
    }
}
