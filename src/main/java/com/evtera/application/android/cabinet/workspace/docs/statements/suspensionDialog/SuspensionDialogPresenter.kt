/*
 * Sends a notification-suspension update for every request the screen emits and reports the result
 * on that screen. Each update runs as an interactor call on an io thread, and its result is
 * observed on the main thread. The screen's loading view tracks the call. On success the success
 * dialog is shown. On failure the error goes to the error handler and the log. The subscription is
 * added to the inherited disposable.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.debt.UpdateNotificationSuspensionInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class SuspensionDialogPresenter(
    screen: SuspensionDialogScreen,
    val updateNotificationSuspensionInteractor: UpdateNotificationSuspensionInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<SuspensionDialogScreen>(
    screen = screen
), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        // switchMapCompletable cancels an update that is still running when a new request arrives,
        // so only the latest request completes.
        screen.updateNotification
            .switchMapCompletable { (organizationId, date, reason) ->
                updateNotificationSuspensionInteractor.execute(
                    UpdateNotificationSuspensionInteractor.Argument(
                        organizationId = organizationId,
                        untilDate = date.toServerDate(),
                        reason = reason
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnComplete {
                        screen.successDialog()
                    }
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("UpdateNotificationSuspensionInteractor", it)
                        // Returning true turns the error into completion, so the outer stream
                        // stays alive and later requests still trigger updates.
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }
    }
}
