/*
 * Loads borrowing data for each organization id the screen emits, fetching on an IO thread and
 * displaying the result on the main thread. It follows the same flow as the balance changes
 * presenter: a newer id cancels an unfinished fetch, and an error is logged and handled before the
 * stream continues.
 */
package com.evtera.application.android.cabinet.workspace.main.borrowing

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetBorrowingInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class BorrowingPresenter(
    screen: BorrowingScreen,
    val getBorrowingInteractor: GetBorrowingInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<BorrowingScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        val disposable =
            screen.loadBorrowing.switchMapMaybe { organizationId ->
                getBorrowingInteractor.borrowingRepository.get(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(screen::displayBorrowing)
                    .toMaybe()
                    .onErrorResumeNext {
                        info("getBorrowingInteractor", it)
                        errorHandler.handleError(it)
                        // Completing empty lets later ids still load after a failed fetch.
                        Maybe.empty()
                    }
            }.subscribe()

        this.disposable.add(disposable)
    }

}
