/*
 * Builds the centered top app bar for the task detail screen, choosing its title from the task's
 * section, delegating the back button to the activity's onBackPressed and tying elevation to the
 * content scroll state.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.dayAndMonthFormat
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.cabinet1c.R

/**
 * Top bar content
 * */
class TaskDetailTopBarContent(
    private val contentScrollState: ScrollState,
    private val activity: TaskDetailActivity,
    private val task: CalendarTask?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An assignment task gets a fixed resource title, a task in any other section shows its
        // date formatted by dayAndMonthFormat, and a null task or section gives an empty title.
        val topBarTitle = when (task?.section) {
            CalendarTaskSection.ASSIGNMENT -> stringResource(id = R.string.calendar_task_detail_assignment)
            // Because null is matched here, the else branch is reached only when the task is
            // non-null.
            null -> ""
            else -> dayAndMonthFormat.format(task.date)
        }

        // Elevation follows contentScrollState.
        CenterTopAppBar(
            title = topBarTitle,
            navigationIcon = { BackButton { activity.onBackPressed() } },
            elevation = Elevation.ScrollView(contentScrollState)
        )
    }
}
