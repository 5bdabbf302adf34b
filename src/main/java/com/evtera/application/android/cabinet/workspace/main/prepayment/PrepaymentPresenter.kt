/*
 * Fetches prepayment data for each OrganizationId that loadPrepayment emits. The request runs on
 * the IO scheduler, goes through the screen's loadingView, and the result is handed to
 * displayPrepayment on the main thread. Errors are logged and reported, then swallowed, so the
 * stream keeps serving later ids.
 */
package com.evtera.application.android.cabinet.workspace.main.prepayment

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetPrepaymentInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class PrepaymentPresenter(screen: PrepaymentScreen,
                          val getPrepaymentInteractor: GetPrepaymentInteractor,
                          val errorHandler: ErrorHandler
)
    : RxPresenter<PrepaymentScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // If an id arrives while the previous fetch is still running, switchMapMaybe abandons the
        // older fetch, so a late result for an old organization is never displayed.
        val disposable = screen.loadPrepayment
                .switchMapMaybe { id ->
                    getPrepaymentInteractor.prepaymentRepository.get(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .handleWith(screen.loadingView)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                // This runs on the main thread because of the observeOn just
                                // before it.
                                screen.displayPrepayment(it)
                            }
                            .toMaybe()
                            .onErrorResumeNext { e ->
                                info("getPrepaymentInteractor", e)
                                errorHandler.handleError(e)
                                // An empty result ends only this fetch; the error never reaches
                                // the outer stream, which would otherwise terminate.
                                Maybe.empty()
                            }
                }
                .subscribe()


        this.disposable.add(disposable)
    }
}
