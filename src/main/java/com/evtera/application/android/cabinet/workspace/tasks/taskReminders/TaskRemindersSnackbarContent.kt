/*
 * Snackbar slot of the scaffold. It draws activity.snackbarHostState rather than the state passed
 * in as a parameter. Snackbars therefore appear only when shown through the activity's state.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

internal class TaskRemindersSnackbarContent(private val activity: TaskRemindersActivity) {

    @Composable
    fun invoke(
        snackbarHostState: SnackbarHostState,
    ) {
        SnackbarHostWithoutPadding(
            snackbarHostState = activity.snackbarHostState,
        )
    }

}
