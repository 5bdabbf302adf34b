/*
 * Turns a reminder outcome into a localized message and shows it on the fragment's snackbar host,
 * suspending the caller.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.ReminderStatus
import com.evtera.cabinet1c.R

suspend fun TasksListFragment.showReminderSnackbar(status: ReminderStatus) {
    // No else branch, so every ReminderStatus must map to a string here.
    val message = when (status) {
        ReminderStatus.CREATED -> getString(R.string.tasks_reminders_toast_created)
        ReminderStatus.UPDATED -> getString(R.string.tasks_reminders_toast_updated)
        ReminderStatus.DELETED -> getString(R.string.tasks_reminders_toast_deleted)
    }
    snackbarHostState.showSnackbar(message)
}
