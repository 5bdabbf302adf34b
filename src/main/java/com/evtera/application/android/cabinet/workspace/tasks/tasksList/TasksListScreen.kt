/*
 * Contract between presenter and view: three input streams (loading params, filter params, refresh
 * signals) and two display callbacks, one for filtered results and one for search results.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import kotlinx.collections.immutable.PersistentList

interface TasksListScreen : OrganizationsRouterScreen {
    val filterParams: ObservableHide<FilterParams>
    val loadingParams: Observable<LoadingParams>
    val refresh: ObservableHide<Unit>
    /**
     * requestScrollTop is true when loading or filter params changed, or when the list went from
     * empty to non-empty.
     */
    fun displayTasks(tasksList: PersistentList<CalendarTask>, requestScrollTop: Boolean)
    fun displaySearchTasks(searchTasksList: PersistentList<CalendarTask>)
}
