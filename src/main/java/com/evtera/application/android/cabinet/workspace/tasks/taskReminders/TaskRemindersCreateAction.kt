/*
 * Handler for the Create button. It passes checkDateValid as the block that
 * outsourcerMode.ifClientOrShowAlert receives.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersCreateAction(private val activity: TaskRemindersActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.outsourcerMode.ifClientOrShowAlert {
            activity.checkDateValid()
        }
    }

}
