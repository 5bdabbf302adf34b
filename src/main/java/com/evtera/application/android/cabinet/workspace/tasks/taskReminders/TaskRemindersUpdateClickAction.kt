/*
 * Handler for the Update button. It passes a TaskRemindersUpdateReminders action to
 * outsourcerMode.ifClientOrShowAlert, and that action is where updateReminders gets called.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersUpdateClickAction(private val activity: TaskRemindersActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.outsourcerMode.ifClientOrShowAlert(
            TaskRemindersUpdateReminders(
                activity = activity,
            )
        )
    }
}
