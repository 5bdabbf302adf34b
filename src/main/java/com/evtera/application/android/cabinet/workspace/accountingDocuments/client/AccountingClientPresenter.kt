/*
 * Drives the client screen: each client id the screen emits triggers a detail load on the io
 * scheduler, and the result is shown on the main thread. switchMap drops any load still running
 * when a newer id arrives. A failed load is logged, passed to the error handler and swallowed, so
 * the id stream stays subscribed. The whole chain is added to the presenter's disposable so it is
 * released with the presenter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client


import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

internal class AccountingClientPresenter(
    screen: AccountingClientScreen,
    private val getClientDetailInteractor: GetClientDetailInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<AccountingClientScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        val getClientDetail = screen.getClientDetail
            .switchMap {
                getClientDetailInteractor
                    .execute(GetClientDetailInteractor.Argument(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { screen.showClientDetail(it) }
                    .toObservable()
                    .onErrorResumeNext { error ->
                        info("GetClientDetailInteractor", error)
                        errorHandler.handleError(error)
                        // Completing empty instead of rethrowing ends only this inner load, so the
                        // outer subscription keeps handling later ids.
                        Observable.empty()
                    }
            }
            .subscribe()

        disposable.add(getClientDetail)
    }
}
