/*
 * Root layout of the screen: a Material Scaffold with the title bar on top, the activity's
 * snackbar host, and the reminder form as the body. The form receives the scaffold's inner
 * padding.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal class TaskRemindersScaffoldContent(private val activity: TaskRemindersActivity) {

    @Composable
    fun invoke() {
        Scaffold(
            topBar = { TaskRemindersTopBarContent(activity).invoke() },
            snackbarHost = { TaskRemindersSnackbarContent(activity).invoke(it) },
        ) { paddingValues ->
            TaskRemindersBodyContent(activity).invoke(paddingValues)
        }
    }
}
