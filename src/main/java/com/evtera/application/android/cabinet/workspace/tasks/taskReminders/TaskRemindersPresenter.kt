/*
 * Connects the reminder screen's input streams to account, channel, task and reminder operations,
 * and sends the results back to the screen on the main thread. Within onSubscribe, each screen
 * stream goes through switchMapMaybe to a single request, and every subscription is added to the
 * presenter's disposable container. Most requests run on the io scheduler, switch to the main
 * thread before touching the screen, and drive screen.loadingView via handleWith. Failures go to
 * errorHandler, are logged, and become an empty Maybe, so the outer stream survives and handles
 * later emissions.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.CreateCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.DeleteCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarChannelListInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.UpdateCalendarTaskReminderInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class TaskRemindersPresenter(
    screen: TaskRemindersScreen,
    val getCalendarChannelListInteractor: GetCalendarChannelListInteractor,
    val updateCalendarTaskReminderInteractor: UpdateCalendarTaskReminderInteractor,
    val createCalendarTaskReminderInteractor: CreateCalendarTaskReminderInteractor,
    val deleteCalendarTaskReminderInteractor: DeleteCalendarTaskReminderInteractor,
    val getAccountInteractor: GetAccountInteractor,
    val getCalendarTaskChanges: GetCalendarTaskChangesInteractor,
    val errorHandler: ErrorHandler,
) : RxPresenter<TaskRemindersScreen>(screen), AnkoLogger {
    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe drops a pending account request when getCurrentType emits again.
        // An error is reported and logged, then swallowed, so later getCurrentType emissions
        // still load the account.
        disposable.add(screen.getCurrentType.switchMapMaybe {
            // Unlike the other requests, this one sets no subscribeOn and no loading view; it only
            // moves to the main thread before displaying the user type.
            getAccountInteractor.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    screen.displayUserType(it.userType)
                }
                .doOnError {
                    errorHandler.handleError(it)
                    info("AccountInteractor", it)
                }
                .toMaybe()
                .onErrorComplete()
        }.subscribe())

        // Channels load first and task changes second, so displayTask always gets both values. A
        // newer loadTask emission disposes whichever stage is still running.
        disposable.add(screen.loadTask.switchMapMaybe { (taskId, organizationId) ->
            getCalendarChannelListInteractor.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .flatMap { channels ->
                    getCalendarTaskChanges.calendarTaskRepository
                        .getCalendarTaskChanges(taskId, organizationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // Only the first emitted change is displayed, because firstOrError
                            // ends the changes stream after it. A changes stream that completes
                            // without emitting becomes an error, which is handled below.
                            screen.displayTask(it, channels)
                        }
                        .firstOrError()
                }
                .toMaybe()
                .onErrorResumeNext {
                    // Errors from either the channel stage or the task stage end up here;
                    // returning empty keeps loadTask subscribed.
                    info("GetCalendarChannelListInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty()
                }
        }.subscribe())

        // The repository is called directly, not through execute(). If updateReminders emits again
        // while a request is pending, the pending request is disposed, so UPDATED is reported only
        // for the latest params.
        disposable.add(screen.updateReminders.switchMapMaybe { params ->
            updateCalendarTaskReminderInteractor.calendarTaskRepository
                .updateCalendarTaskReminder(params.taskId, params.date, params.reminders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess {
                    // The returned value is ignored; the screen receives only the status.
                    screen.updateSuccess(ReminderStatus.UPDATED)
                }
                .toMaybe()
                .onErrorResumeNext {
                    info("UpdateCalendarTaskReminderInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty()
                }
        }.subscribe())

        // Create, update and delete are separate streams, so a pending create is not cancelled by
        // an update or delete emission, only by another create.
        disposable.add(screen.createReminders.switchMapMaybe { params ->
            createCalendarTaskReminderInteractor.calendarTaskRepository
                .createCalendarTaskReminder(params.taskId, params.date, params.reminders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess {
                    screen.updateSuccess(ReminderStatus.CREATED)
                }
                .toMaybe()
                .onErrorResumeNext {
                    info("CreateCalendarTaskReminderInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty()
                }
        }.subscribe())

        // Unlike update and create, this request takes only the task id, with no date or reminder
        // list.
        disposable.add(screen.deleteReminders.switchMapMaybe { taskId ->
            deleteCalendarTaskReminderInteractor.calendarTaskRepository.deleteCalendarTaskReminder(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess {
                    screen.updateSuccess(ReminderStatus.DELETED)
                }
                .toMaybe()
                .onErrorResumeNext {
                    info("DeleteCalendarTaskReminderInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty()
                }
        }.subscribe())
    }
}
