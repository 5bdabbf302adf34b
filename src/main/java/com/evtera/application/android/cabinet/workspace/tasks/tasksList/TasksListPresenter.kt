/*
 * Drives the task list screen from the streams the screen exposes. Each new loading params value
 * starts two inner streams and merges them. The first syncs the calendar task list once at once
 * and again on every refresh signal. The second watches task list changes for the current filter
 * or search and pushes them to the screen. A newer loading params value cancels both inner streams
 * through switchMap. Errors go to the error handler and are swallowed, so the outer subscription
 * keeps running.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.info

class TasksListPresenter(
    screen: TasksListScreen,
    messageService: MessageService,
    organizationRepository: OrganizationRepository,
    private val getCalendarTaskListChanges: GetCalendarTaskListChangesInteractor,
    private val getCalendarTaskListSync: GetCalendarTaskListSyncInteractor,
    errorHandler: ErrorHandler,
) : OrganizationPresenter<TasksListScreen>(
    screen,
    messageService,
    organizationRepository,
    errorHandler,
) {
    override fun onSubscribe() {
        super.onSubscribe()
        // These locals are captured by the closures below and outlive each inner subscription.
        // They are only written in doOnNext on the main thread, so the scroll decision compares
        // against the last filtered list shown, even across loadingParams changes.
        var lastLoadingParams: LoadingParams? = null
        var lastFilterParams: FilterParams? = null
        var lastIsEmpty = true
        // startWithItem(Unit) runs a sync at once for new params, then once per refresh. Because
        // the inner switchMap is used, a new refresh cancels a sync that is still running.
        disposable.add(screen.loadingParams.switchMap { params ->
            val refresh = screen.refresh.startWithItem(Unit).switchMap {
                getCalendarTaskListSync.calendarTaskRepository.getCalendarTaskListSync(params.organizationId, params.date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .onErrorResumeNext { error ->
                        info("GetCalendarTaskListSync", error)
                        errorHandler.handleError(error)
                        // Turning the error into Unit keeps the refresh stream alive, so later
                        // refresh signals still trigger syncs.
                        Single.just(Unit)
                    }.toObservable()
            }

            // distinctUntilChanged skips a new query for equal filter params. The type is Any so
            // the stream can merge with the Unit refresh stream.
            screen.filterParams.distinctUntilChanged().switchMap<Any> { filterParams: FilterParams ->
                val findString = filterParams.findString
                // A non-null findString selects search mode, and the reminder, status and type
                // filters are then ignored.
                val argument = if (findString != null) {
                    GetCalendarTaskListChangesInteractor.Argument.Search(
                        params.organizationId,
                        params.date,
                        findString,
                    )
                } else {
                    GetCalendarTaskListChangesInteractor.Argument.Filter(
                        params.organizationId,
                        params.date,
                        filterParams.hasReminder,
                        filterParams.calendarTaskFilterStatus,
                        filterParams.type,
                    )
                }
                getCalendarTaskListChanges.execute(argument)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { list ->
                        if (findString != null) {
                            // Search results skip the scroll bookkeeping, so the last-shown fields
                            // keep the values from the last filtered display.
                            screen.displaySearchTasks(list)
                        } else {
                            // Request a scroll to top when the params change or the list stops being empty
                            val changed = lastLoadingParams != params ||
                                    lastFilterParams != filterParams ||
                                    (lastIsEmpty && list.isNotEmpty())
                            // Example: the first filtered list after start finds lastIsEmpty true
                            // and lastLoadingParams null, so it requests a scroll. A later
                            // emission with equal params and a non-empty previous list does not.
                            screen.displayTasks(list, changed)
                            // Updated after display so the next emission is compared against this
                            // one.
                            lastFilterParams = filterParams
                            lastLoadingParams = params
                            lastIsEmpty = list.isEmpty()
                        }
                    }.onErrorResumeNext { error ->
                        info("GetCalendarTaskListChanges", error)
                        errorHandler.handleError(error)
                        // Completing empty ends the change stream for these filter params. It
                        // restarts only when filter or loading params change.
                        Flowable.empty()
                    }.toObservable()
            }.mergeWith(refresh)
        }.subscribeBy())
    }
}
