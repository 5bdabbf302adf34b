/*
 * Loads and keeps showing one calendar task for the parameters the screen emits. Each new
 * GetTaskParams value cancels the work for the previous one through switchMap. It then runs two
 * merged streams: a one-shot sync request tied to the screen's loadingView, and a continuous
 * change stream that passes each task to displayCalendarTask on the main thread. Errors from
 * either stream are logged, sent to errorHandler and swallowed, so the chain stays subscribed.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskSyncInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class TaskDetailPresenter(
    screen: TaskDetailScreen,
    val getCalendarTaskSync: GetCalendarTaskSyncInteractor,
    val getCalendarTaskChanges: GetCalendarTaskChangesInteractor,
    val errorHandler: ErrorHandler,
) : RxPresenter<TaskDetailScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // With LATEST, only the newest pending params are kept. The outer subscribe() has no error
        // callback, so both inner streams must recover from their own errors.
        disposable.add(
            screen.getTaskDetail
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { params ->
                    Flowable.merge(
                        getCalendarTaskSync.calendarTaskRepository
                            .getCalendarTaskSync(params.taskId, params.organizationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .handleWith(screen.loadingView)
                            .onErrorResumeNext { exception ->
                                info("GetCalendarTaskSyncInteractor", exception)
                                // Without this fallback, a failed sync would make the merge fail.
                                // That would cancel the change stream and end the whole
                                // subscription.
                                errorHandler.handleError(exception)
                                Single.just(Unit)
                            }.toFlowable(),
                        getCalendarTaskChanges.calendarTaskRepository
                            .getCalendarTaskChanges(params.taskId, params.organizationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { screen.displayCalendarTask(it) }
                            .onErrorResumeNext { exception: Throwable ->
                                info("GetCalendarTaskChangesInteractor", exception)
                                errorHandler.handleError(exception)
                                // A failed change stream only completes. The screen gets no more
                                // updates until the screen emits new params.
                                Flowable.empty()
                            }
                            .toObservable()
                            .toFlowable(BackpressureStrategy.LATEST)
                    )
                }.subscribe()
        )
    }
}
