/*
 * Stores the unit picked in the drop-down into timeIntervalUnitState; that change redraws the
 * selected item.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersIntervalSelectListener(
    private val activity: TaskRemindersActivity,
) : Function1<TaskRemindersActivity.TimeInterval, Unit> {

    override fun invoke(item: TaskRemindersActivity.TimeInterval) {
        activity.timeIntervalUnitState.value = item
    }
}
