/*
 * Wraps the activity's TaskDetailHistoryComposable call so it can be passed as a composable
 * lambda.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask

/**
 * Restart lambda for TaskDetailHistoryComposable
 * */
class TaskDetailHistoryRestart(
    private val activity: TaskDetailActivity,
    private val controller: NavController,
    private val task: CalendarTask
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call reuses the controller and task captured at construction.
        activity.TaskDetailHistoryComposable(controller, task)
    }
}
