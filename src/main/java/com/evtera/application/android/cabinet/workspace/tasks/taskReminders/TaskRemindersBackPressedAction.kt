/*
 * Zero-argument action that calls the activity's onBackPressed; the Cancel button uses it as its
 * click handler.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersBackPressedAction(private val activity: TaskRemindersActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.onBackPressed()
    }
}
