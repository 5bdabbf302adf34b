/*
 * Handler for the Delete button. It passes a TaskRemindersDeleteDialogAction to
 * outsourcerMode.ifClientOrShowAlert, and that action opens the confirmation dialog.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersDeleteAction(private val activity: TaskRemindersActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.outsourcerMode.ifClientOrShowAlert(
            TaskRemindersDeleteDialogAction(
                activity = activity,
            )
        )
    }

}
