/*
 * Forwards each FilterParams emitted by the UI to the fragment's filter subject, where subscribers
 * pick it up.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

class TasksListFilterObserver(private val fragment: TasksListFragment): (FilterParams) -> Unit {
    override fun invoke(filterParams: FilterParams) {
        fragment.filterStateSubject.onNext(filterParams)
    }
}
