/*
 * Opens the reminders activity for one task and organization, and maps the activity's result back
 * to a reminder status.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class TaskRemindersActivityContract: ActivityResultContract<TaskRemindersActivityArgs, ReminderStatus?>() {

    override fun createIntent(context: Context, input: TaskRemindersActivityArgs): Intent =
        Intent(context, TaskRemindersActivity::class.java)
            .putExtra("taskId", input.taskId.value)
            .putExtra("organizationId", input.organizationId.value)

    override fun parseResult(resultCode: Int, intent: Intent?): ReminderStatus? {
        return when(resultCode) {
            // Gives null when the extra is missing or is not a ReminderStatus.
            Activity.RESULT_OK -> (intent?.getSerializableExtra("reminderStatus") as? ReminderStatus)
            else -> null
        }
    }
}
