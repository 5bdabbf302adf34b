/*
 * Contract the presenter relies on: getTaskDetail emits the params that restart loading, and
 * displayCalendarTask receives each update on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import io.reactivex.rxjava3.core.Observable

interface TaskDetailScreen :ContentLoadingScreen {

    fun displayCalendarTask(task : CalendarTask)

    val getTaskDetail: Observable<GetTaskParams>

}
