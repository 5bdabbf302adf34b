package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.user.UserType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

/**
 * Streams the screen emits, plus the calls that push results back into it.
 */
internal interface TaskRemindersScreen : ContentLoadingScreen {
    /**
     * ObservableHide comes from RxJava's internal package, so these types depend on non-public
     * API.
     */
    val loadTask: ObservableHide<TaskRemindersParam>
    val createReminders: ObservableHide<Unit>
    val updateReminders: ObservableHide<Unit>
    val deleteReminders: ObservableHide<Unit>
    val getCurrentType: Observable<Unit>

    fun displayTask(task: CalendarTask, channels: List<CalendarChannel>)
    fun updateSuccess(reminderStatus: ReminderStatus)
    fun displayUserType(type: UserType)
}
