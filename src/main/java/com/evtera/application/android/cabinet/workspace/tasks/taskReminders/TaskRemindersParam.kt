/*
 * Holds the data for one reminder request: the task, a date and its list of task channels.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import java.util.Date

data class TaskRemindersParam(
    val taskId: CalendarTaskId,
    val date: Date,
    val reminders: List<CalendarTaskChannel>
)
