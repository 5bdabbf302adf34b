/*
 * A composable function object that draws the activity's TaskDetailLayout wherever a no-argument
 * composable lambda is expected.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.runtime.Composable

class TaskDetailActivityContent(private val activity: TaskDetailActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.TaskDetailLayout()
    }
}
