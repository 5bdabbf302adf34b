/*
 * Helpers around the reminder time picker. The factory builds the dialog once for the activity's
 * lazy timePicker, and the show action syncs it with timeValueState before each showing.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.app.TimePickerDialog
import androidx.compose.runtime.Composable
import com.evtera.cabinet1c.R

/**
 * Shows the reminder time picker set to the current time.
 */
internal class TaskRemindersTimePickerShowAction(
    private val activity: TaskRemindersActivity
) : () -> Unit {
    override fun invoke() {
        activity.run {
            timePicker.updateTime(timeValueState.value.hour, timeValueState.value.minutes)
            timePicker.show()
        }
    }
}

/**
 * Builds the reminder time picker.
 */
internal class TaskRemindersTimePickerFactory(
    private val activity: TaskRemindersActivity
) : () -> TimePickerDialog {
    /**
     * The picker starts at 0:00 in 24-hour mode. The show action overwrites this, and the chosen
     * time goes to TaskRemindersTimeSetListener.
     */
    override fun invoke() = TimePickerDialog(activity, R.style.YellowDatePickerDialogTheme, TaskRemindersTimeSetListener(activity), 0, 0, true)
}

internal class TaskRemindersLayoutContent(
    private val activity: TaskRemindersActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = activity.TasksRemindersLayout()
}
