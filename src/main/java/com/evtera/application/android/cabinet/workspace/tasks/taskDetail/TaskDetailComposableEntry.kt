/*
 * Navigation destination content that draws the task detail screen. It hands the nav controller
 * and the activity's current task state to TaskDetailComposable and ignores the back stack entry.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TaskDetailComposableEntry(
    private val activity: TaskDetailActivity,
    private val navController: NavHostController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The task comes from the activity on each invocation, not from the entry's arguments.
        val calendarTaskOptional = activity.calendarTaskState.value
        activity.TaskDetailComposable(
            navController,
            calendarTaskOptional
        )
    }
}
