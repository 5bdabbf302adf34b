/*
 * Loads a journal's communications whenever the screen emits a journal id, and hands the list back
 * to the screen. Each id is fetched from the repository on the io scheduler and observed on the
 * main thread. The result passes through handleWith with the loading view and is then displayed,
 * while failures go to the ErrorHandler. The subscription is held in the presenter's disposable.
 */
package com.evtera.application.android.cabinet.workspace.journal.communications

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetJournalCommunicationsInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class CommunicationsPresenter(
    screen: CommunicationsScreen,
    val getJournalCommunicationsInteractor: GetJournalCommunicationsInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<CommunicationsScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe disposes any load still running when a new id arrives, so only the latest
        // id's list reaches displayCommunications.
        screen.loadCommunications.switchMapMaybe { id ->
            getJournalCommunicationsInteractor.journalRepository.getCommunication(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess { screen.displayCommunications(it) }
                .toMaybe()
                .onErrorResumeNext {
                    // Errors end the inner load only, so the outer stream keeps accepting requests
                    info("getJournalServiceInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty()
                }
        }
            .subscribe()
            .let { disposable.add(it) }
    }
}
