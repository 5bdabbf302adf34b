/*
 * Shows the swipe refresh spinner, then pushes fresh task params onto the activity's detail
 * subject.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

class TaskDetailRefreshAction(
    private val activity: TaskDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.swipeRefreshState.isRefreshing = true
        GetTaskParams(organizationId = activity.organizationId, taskId = activity.taskId).apply {
            activity.getTaskDetailSubject.onNext(this)
        }
    }
}
