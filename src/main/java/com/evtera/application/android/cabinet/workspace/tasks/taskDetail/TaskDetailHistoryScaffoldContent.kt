/*
 * Draws the body of the task history screen. While the first load runs it shows a full-screen
 * progress indicator. Otherwise it shows a swipe-refresh container that holds either a stub or the
 * task's history. A refresh pushes new GetTaskParams into the activity's getTaskDetailSubject, and
 * tapping a history item opens WorkspaceActivity.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask

class TaskDetailHistoryScaffoldContent(
    private val contentScrollState: ScrollState,
    private val activity: TaskDetailActivity,
    private val calendarTask: CalendarTask?,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The spinner replaces everything only while loading with no task yet, so a reload keeps
        // the existing task visible.
        if (activity.progressBarState.isProgress() && calendarTask == null) {
            ProgressBarLayout()
        } else {
            // Swiping is disabled while progress shows, and the bottom padding comes from the
            // padding passed in. onRefresh sets isRefreshing itself before emitting the same task
            // and organization ids.
            PrimarySwipeRefresh(
                activity.swipeRefreshState,
                modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                swipeEnabled = !activity.progressBarState.isProgress(),
                onRefresh = {
                    activity.swipeRefreshState.isRefreshing = true
                    activity.getTaskDetailSubject.onNext(GetTaskParams(activity.taskId, activity.organizationId))
                }
            ) {
                // A missing task renders ScrollableStub inside the refresh container, so a pull
                // can still request the task again.
                if (calendarTask == null) {
                    ScrollableStub()
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(contentScrollState)
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null history renders as an empty list. The callback passes "message",
                        // the organization, the feed act and the feed topic ids to
                        // WorkspaceActivity.getIntent, with the other arguments null.
                        TaskHistoryList(
                            calendarTask.history ?: listOf(),
                            modifier = Modifier.padding(top = 24.dp)
                        ) { feedTopicId, feedActId ->
                            activity.startActivity(
                                WorkspaceActivity.getIntent(
                                    activity, "message", activity.organizationId.value,
                                    null, null, feedActId.value, feedTopicId.value, null
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
