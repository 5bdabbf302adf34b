/*
 * Builds the delete confirmation on the activity's materialAlert builder and shows it. Yes goes to
 * TaskRemindersDeleteConfirmListener, which emits the delete request. No goes to
 * TaskRemindersDismissListener, which only closes the dialog.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.cabinet1c.R

internal class TaskRemindersDeleteDialogAction(
    private val activity: TaskRemindersActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.materialAlert().apply {
            setMessage(R.string.tasks_reminders_alert_delete)
            setPositiveButton(
                R.string.tasks_reminders_alert_yes,
                TaskRemindersDeleteConfirmListener(activity)
            )
            setNegativeButton(R.string.tasks_reminders_alert_no, TaskRemindersDismissListener())
        }.show()
    }

}
