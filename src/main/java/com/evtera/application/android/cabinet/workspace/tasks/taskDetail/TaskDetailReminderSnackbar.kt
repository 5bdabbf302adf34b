/*
 * Maps a reminder status to its localized message and shows it through the activity's
 * snackbarHostState.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.ReminderStatus
import com.evtera.cabinet1c.R

/**
 * Показывает Snackbar с сообщением о созданном/обновлённом/удалённом напоминании
 */
suspend fun TaskDetailActivity.showReminderStatusSnackbar(
    status: ReminderStatus?,
) {
    // Callers must pass a non-null status; null throws NoWhenBranchMatchedException before
    // anything is shown.
    val messageResId = when (status) {
        ReminderStatus.CREATED -> R.string.tasks_reminders_toast_created
        ReminderStatus.UPDATED -> R.string.tasks_reminders_toast_updated
        ReminderStatus.DELETED -> R.string.tasks_reminders_toast_deleted
        null -> throw NoWhenBranchMatchedException()
    }

    val message = getString(messageResId)

    snackbarHostState.showSnackbar(
        message = message
    )
}
