/*
 * Handles pull-to-refresh by turning on the refresh indicator, then signalling both the refresh
 * subject and the organizations loading subject.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.library.commons.rx.onSignal

class TasksListRefreshAction(private val fragment: TasksListFragment): () -> Unit {
    override fun invoke() {
        fragment.swipeRefreshState.isRefreshing = true
        fragment.refreshSubject.onNext(Unit)
        fragment.loadOrganizationsSubject.onSignal()
    }
}
