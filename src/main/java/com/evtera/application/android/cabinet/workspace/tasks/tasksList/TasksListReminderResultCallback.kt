/*
 * Receives the reminder screen's result. When a status came back, it shows the matching snackbar
 * through launchWhenCreated; a null result does nothing.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.activity.result.ActivityResultCallback
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.ReminderStatus

class TasksListReminderResultCallback(private val fragment: TasksListFragment): ActivityResultCallback<ReminderStatus?> {
    override fun onActivityResult(data: ReminderStatus?) {
        data?.let {
            fragment.launchWhenCreated { fragment.showReminderSnackbar(data) }
        }
    }
}
