/*
 * Fetches client details each time the screen emits a client id and hands them to the screen. Each
 * request runs on the IO scheduler, is delivered on the main thread, and drives the screen's
 * loading view through `handleWith`. Failures are reported and then swallowed for that request
 * only, so later ids still load. The single subscription is kept in `disposable` and released with
 * the presenter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AccountingClientInfoPresenter(
        screen: AccountingClientInfoScreen,
        private val changesClientDetailInteractor: ChangesClientDetailInteractor,
        private val errorHandler: ErrorHandler
) : RxPresenter<AccountingClientInfoScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        // `switchMap` abandons the request for the previous id when a new id arrives, so only the
        // latest id's details reach the screen.
        screen.getClientDetail.switchMap { id ->
            changesClientDetailInteractor.execute(ChangesClientDetailInteractor.Argument(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnNext(screen::showClientDetail)
                    .doOnError { error ->
                        errorHandler.handleError(error)
                        // Logs the error at info level after the error handler has processed it.
                        info("ChangesClientDetailInteractor", error)
                    }
                    .toObservable()
                    .onErrorResumeNext { Observable.empty() }
        }
                .subscribe()
                .let { disposable.add(it) }
    }
}
