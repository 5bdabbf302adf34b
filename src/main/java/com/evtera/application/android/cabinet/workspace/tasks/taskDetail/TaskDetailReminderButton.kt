/*
 * Draws a full-width accent button that launches the reminders screen for the activity's task,
 * labelled edit or create depending on whether the task already has a reminder.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivityArgs
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.cabinet1c.R

/**
 * Reminder button composable
 * */
class TaskDetailReminderButton(
    private val task: CalendarTask?,
    private val activity: TaskDetailActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null task emits nothing, so the button's slot stays empty.
        task?.also {
            // For example, a task whose reminder is non-null shows the edit label, and a task
            // without one shows the create label.
            AccentButton(
                text = if (it.reminder != null) R.string.calendar_task_edit_reminder else R.string.calendar_task_create_reminder,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(1f),
                onClick = {
                    activity.remindersLauncher.launch(
                        TaskRemindersActivityArgs(
                            activity.taskId,
                            activity.organizationId
                        )
                    )
                }
            )
        }
    }
}
