/*
 * Declares the view side of the reminders screen: streams it emits to load a task, create, update
 * or delete reminders and ask for the user type, plus callbacks that receive the loaded task with
 * its channels, the status after a change, and the user type.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

interface TaskRemindersScreen : ContentLoadingScreen {
    val loadTask: ObservableHide<Pair<CalendarTaskId, OrganizationId>>
    val createReminders: ObservableHide<TaskRemindersParam>
    val updateReminders: ObservableHide<TaskRemindersParam>
    val deleteReminders: ObservableHide<CalendarTaskId>
    /**
     * Emits Unit, so each event is only a trigger carrying no data.
     */
    val getCurrentType: Observable<Unit>

    fun displayTask(task: CalendarTask, channels: List<CalendarChannel>)
    fun updateSuccess(reminderStatus: ReminderStatus)
    fun displayUserType(type: UserType)
}
