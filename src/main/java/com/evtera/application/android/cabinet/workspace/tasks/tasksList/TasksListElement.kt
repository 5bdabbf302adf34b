/*
 * Models task-list rows as tasks or date dividers, each exposing a string id.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask

import java.util.Date

sealed class TasksListElement(val id: String) {
    data class Task(val task: CalendarTask) : TasksListElement(task.identity.value)
    /**
     * Id comes from Date.toString(), so equal dates share an id.
     */
    data class DateDivider(val date: Date) : TasksListElement(date.toString())
}
