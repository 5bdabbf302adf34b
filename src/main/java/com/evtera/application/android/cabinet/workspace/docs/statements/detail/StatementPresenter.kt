/*
 * Connects each input stream of a StatementScreen to a domain call and reports the outcome back to
 * that screen. In onSubscribe, five streams are switch-mapped to one request per emission, so a
 * new emission cancels any request still running for the previous one. Each request's result is
 * observed on the Android main thread before screen callbacks run. Each failure is reported or
 * shown and then swallowed as a Unit item or an empty stream, so an inner error never ends the
 * outer subscription. All five subscriptions go into the disposable inherited from RxPresenter.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.CheckSetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.SetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.UploadStatementFilesInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

internal class StatementPresenter(
    screen: StatementScreen,
    private val getAccountInteractor: GetAccountInteractor,
    private val getStatementChangesInteractor: GetStatementChangesInteractor,
    private val setStatementNoCashFlowPeriodInteractor: SetStatementNoCashFlowPeriodInteractor,
    private val checkSetStatementNoCashFlowPeriodInteractor: CheckSetStatementNoCashFlowPeriodInteractor,
    private val uploadStatementFilesInteractor: UploadStatementFilesInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<StatementScreen>(screen), AnkoLogger {

    /**
     * The screen's streams are read inside screen.run, so the bare names below are StatementScreen
     * properties and loadingView comes from its ContentLoadingScreen side.
     */
    override fun onSubscribe() {
        super.onSubscribe()
        screen.run {
            // getCurrentType carries no data, and each emission only triggers a fresh account
            // fetch.
            disposable.add(getCurrentType.switchMapSingle {
                getAccountInteractor.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Only userType of the fetched account is passed on to the screen.
                        screen.displayUserType(it.userType)
                    }
                    .doOnError {
                        // After reporting and logging, onErrorReturnItem(Unit) turns the failure
                        // into a normal item, so later getCurrentType emissions are still served.
                        errorHandler.handleError(it)
                        info("AccountInteractor", it)
                    }
                    .map { Unit }
                    .onErrorReturnItem(Unit)
            }.subscribeBy())
            // Completables are turned into Singles that never fail, so the source streams keep running
            disposable.add(uploadFile.switchMapSingle { (statementId, files) ->
                uploadStatementFilesInteractor.statementRepository.uploadFiles(
                    ArrayList(files.map { mediaFile -> mediaFile.toURI() }),
                    statementId
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { screen.successfulSendFiles(files.size) }
                    .doOnError {
                        // A failure reports no count, while success reports how many files were
                        // sent: three chosen Uris give successfulSendFiles(3).
                        screen.errorSendFiles()
                        info("Failed send message", it)
                        errorHandler.handleError(it)
                    }
                    .andThen(Single.just(Unit))
                    .onErrorReturnItem(Unit)
            }.subscribeBy())
            // The check's outcome only toggles the button: completion enables it and any error
            // disables it. Unlike the other streams, that error is not passed to errorHandler or
            // logged.
            disposable.add(checkSetStatementNoCashFlow.switchMapSingle {
                checkSetStatementNoCashFlowPeriodInteractor.execute(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        screen.setEnableButtonNoCashFlow(true)
                    }
                    .doOnError {
                        screen.setEnableButtonNoCashFlow(false)
                    }
                    .andThen(Single.just(Unit))
                    .onErrorReturnItem(Unit)
            }.subscribeBy())
            // Both outcomes close the screen, and the flag tells them apart: success passes false.
            disposable.add(setStatementNoCashFlow.switchMapSingle {
                setStatementNoCashFlowPeriodInteractor.execute(it)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        screen.closeScreen(false)
                    }
                    .doOnError {
                        // The screen is closed with true before the error is reported and logged.
                        screen.closeScreen(true)
                        errorHandler.handleError(it)
                        info("SetStatementNoCashFlowPeriodInteractor", it)
                    }
                    .andThen(Single.just(Unit))
                    .onErrorReturnItem(Unit)
            }.subscribeBy())
            // switchMap drops the load for an older account id as soon as a newer id arrives.
            // toObservable is needed here because the inner chain has to be an Observable for
            // switchMap. On error, the inner stream is replaced with Observable.empty(), so it
            // ends without a statement and getStatement stays subscribed.
            disposable.add(getStatement
                .switchMap {
                    getStatementChangesInteractor.statementRepository.getChangesStatement(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnNext { statement -> screen.displayStatement(statement) }
                        .doOnError { error ->
                            errorHandler.handleError(error)
                            info("GetStatementChangesInteractor", error)
                        }
                        .toObservable()
                        .onErrorResumeNext { Observable.empty() }
                }.subscribeBy())
        }
    }
}
