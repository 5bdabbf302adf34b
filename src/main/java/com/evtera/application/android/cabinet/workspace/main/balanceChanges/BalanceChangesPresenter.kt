/*
 * Loads balance changes each time the screen emits arguments, fetching them on an IO thread and
 * showing the result on the screen. Failures are logged and passed to the error handler without
 * ending the stream, so later requests still run.
 */
package com.evtera.application.android.cabinet.workspace.main.balanceChanges

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetBalanceChangesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class BalanceChangesPresenter(
    screen: BalanceChangesScreen,
    val getBalanceChangesInteractor: GetBalanceChangesInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<BalanceChangesScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe drops any unfinished fetch when new arguments arrive, so only the latest
        // result is displayed. The second observeOn keeps displayBalanceChanges on the main thread
        // after handleWith.
        val disposable =
            screen.loadBalanceChanges.switchMapMaybe { args ->
                getBalanceChangesInteractor.balanceRepository.get(args.organizationId, args.balanceChangesType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(screen::displayBalanceChanges)
                    .toMaybe()
                    .onErrorResumeNext {
                        info("getBalanceChangesInteractor", it)
                        errorHandler.handleError(it)
                        // Completing empty instead of erroring keeps the outer subscription alive
                        // for later arguments.
                        Maybe.empty()
                    }
            }.subscribe()

        this.disposable.add(disposable)
    }

}
