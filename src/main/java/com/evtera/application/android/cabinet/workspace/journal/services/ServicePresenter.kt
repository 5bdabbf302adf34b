/*
 * Loads the services of a journal each time the screen emits a journal id. Each id starts a
 * repository request on the io scheduler. The result is shown on the main thread. Failures are
 * logged and passed to the error handler. The single outer subscription is added to the
 * presenter's disposable so that it is released with the presenter.
 */
package com.evtera.application.android.cabinet.workspace.journal.services

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetJournalServiceInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class ServicePresenter constructor(screen: ServiceScreen,
                                   val getJournalServiceInteractor: GetJournalServiceInteractor,
                                   val errorHandler: ErrorHandler,
) : RxPresenter<ServiceScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe disposes the request still in flight when a newer id arrives, so only the
        // latest journal's services reach displayServices.
        screen.loadServices
            .switchMapMaybe { id ->
                getJournalServiceInteractor.run {
                    // Inside run, journalRepository is resolved through the interactor's scope.
                    journalRepository.getServices(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(screen.loadingView)
                        .doOnSuccess { value -> screen.displayServices(value) }
                        .toMaybe()
                        .onErrorResumeNext { error ->
                            info("getJournalServiceInteractor", error)
                            // Turning the error into an empty Maybe ends only this inner request.
                            // If the error propagated, it would terminate the outer loadServices
                            // subscription and later ids would not load.
                            errorHandler.handleError(error)
                            Maybe.empty()
                        }
                }
            }
            .subscribe()
            .also { disposable -> this.disposable.add(disposable) }
    }

}
