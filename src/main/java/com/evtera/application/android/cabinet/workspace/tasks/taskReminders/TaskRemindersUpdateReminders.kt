/*
 * Zero-argument wrapper around activity.updateReminders() that the Update button's handler passes
 * on.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersUpdateReminders(
    private val activity: TaskRemindersActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.updateReminders()
    }
}
