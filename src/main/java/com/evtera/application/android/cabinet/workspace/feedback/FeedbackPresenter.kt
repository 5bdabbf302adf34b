/*
 * Sends each text the screen emits as feedback and closes the screen once a send completes, while
 * a failed send is logged and handed to the error handler.
 */
package com.evtera.application.android.cabinet.workspace.feedback

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.SendFeedbackInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class FeedbackPresenter(screen: FeedbackScreen
                        , private val sendFeedbackInteractor: SendFeedbackInteractor
                        , private val errorHandler: ErrorHandler
                        ) : RxPresenter<FeedbackScreen>(screen), AnkoLogger {


    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapCompletable drops an unfinished send when new text arrives; the subscription
        // goes into the presenter's disposable, so it is disposed with the presenter.
        disposable.add(screen.sendFeedback
                .switchMapCompletable { complaint ->
                    sendFeedbackInteractor.userRepository.sendFeedback(complaint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .handleWith(screen.loadingView)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete { screen.close() }
                            .onErrorResumeNext {
                                info("sendFeedbackInteractor", it)
                                errorHandler.handleError(it)
                                // Turning the error into completion keeps the outer stream alive,
                                // so a later tap can still send.
                                Completable.complete()
                            }
                }
                .subscribe())

    }

}
