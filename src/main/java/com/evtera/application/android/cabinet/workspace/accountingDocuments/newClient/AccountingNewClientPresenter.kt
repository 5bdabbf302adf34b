/*
 * Links two screen event streams to repository calls once the presenter is subscribed. Each INN
 * from getClient is looked up off the main thread, and the result is shown on it. Each INN and
 * company-name pair from addClient creates a client and reports its id. Both subscriptions join
 * the shared disposable. Failures are logged, passed to errorHandler and swallowed, so each stream
 * keeps taking events.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddClientInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientByInnInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AccountingNewClientPresenter constructor(
    screen: AccountingNewClientScreen,
    private val getClientByInnInteractor: GetClientByInnInteractor,
    private val addClientInteractor: AddClientInteractor,
    private val errorHandler: ErrorHandler,
) : RxPresenter<AccountingNewClientScreen>(screen), AnkoLogger {
    override fun onSubscribe() {
        super.onSubscribe()

        // switchMap drops an in-flight lookup when a newer INN arrives, so only the latest result
        // reaches showClient; the interactor's repository is called directly.
        screen.getClient
            .switchMap { inn ->
                getClientByInnInteractor.accountingDocumentsRepository.getClientByInn(inn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { result ->
                        screen.showClient(inn, result)
                    }.toObservable()
                    .onErrorResumeNext {
                        info("GetClientByInnInteractor", it)
                        screen.errorLoad()
                        errorHandler.handleError(it)
                        // Completing empty instead of rethrowing keeps the outer getClient chain
                        // alive; an error reaching it would end the subscription and stop later
                        // lookups.
                        Observable.empty()
                    }
            }.subscribeBy(

            ).also { disposable.add(it) }

        // switchMapMaybe disposes a pending add when a new pair arrives. observeOn comes before
        // the callbacks so screen calls run on the main thread.
        screen.addClient
            .switchMapMaybe { (inn: String, clientCompanyName: String?) ->
                addClientInteractor.accountingDocumentsRepository.addClientByInn(inn, clientCompanyName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { clientId ->
                        screen.successAdded(clientId)
                    }
                    .doOnError {
                        // doOnError only observes; the error still flows on until onErrorComplete
                        // turns it into completion, so later pairs are still handled.
                        errorHandler.handleError(it)
                        screen.errorAddClient()
                        info("AddClientInteractor", it)
                    }
                    .toMaybe()
                    .onErrorComplete()
            }.subscribeBy(
            ).also { disposable.add(it) }
    }
}
