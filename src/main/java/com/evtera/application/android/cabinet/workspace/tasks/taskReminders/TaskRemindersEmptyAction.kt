/*
 * Click handler that does nothing; the loading overlay uses it to absorb taps.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersEmptyAction() : Function0<Unit> {
    override fun invoke() {
        //do nothing
    }
}
