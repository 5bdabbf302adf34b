/*
 * Suspend function that shows the incorrect-date message in the activity's snackbar host.
 * showSnackbar suspends until the snackbar is dismissed, so the calling coroutine waits that long.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope

internal class TaskRemindersIncorrectDateSnackbar(
    private val activity: TaskRemindersActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.snackbarHostState.showSnackbar(
            activity.getString(R.string.tasks_reminders_incorrect_date)
        )
    }

}
