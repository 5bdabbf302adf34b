package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.library.commons.rx.onSignal

internal class TasksListRefreshAction(
    private val fragment: TasksListFragment,
) : () -> Unit {

    override fun invoke() {
        // The spinner shows before the refresh signal is emitted. Organizations reload as well.
        fragment.swipeRefreshState.isRefreshing = true
        fragment.refreshSubject.onNext(Unit)
        fragment.loadOrganizationsSubject.onSignal()
    }
}
