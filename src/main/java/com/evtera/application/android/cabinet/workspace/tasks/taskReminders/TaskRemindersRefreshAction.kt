/*
 * Handler for swipe-to-refresh. It first turns on isRefreshing, then requests a reload by emitting
 * the task id and organization id as a pair on loadTaskSubject.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

internal class TaskRemindersRefreshAction(private val activity: TaskRemindersActivity) :
    Function0<Unit> {

    override fun invoke() {
        activity.swipeRefreshState.isRefreshing = true
        activity.loadTaskSubject.onNext(activity.taskId to activity.organizationId)
    }

}
