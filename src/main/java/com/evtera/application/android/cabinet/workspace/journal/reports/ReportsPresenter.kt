/*
 * Turns each journal id the screen emits into a reports request, fetched on the IO scheduler and
 * delivered to the screen on the main thread. A failed request is logged, passed to the error
 * handler and replaced by an empty result, so later ids still start new loads. The whole chain is
 * added to the presenter's disposable.
 */
package com.evtera.application.android.cabinet.workspace.journal.reports

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetJournalReportsInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class ReportsPresenter(
    screen: ReportsScreen,
    private val getJournalReportsInteractor: GetJournalReportsInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<ReportsScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        
        // switchMapMaybe drops any pending request when a new id arrives, so only the latest
        // journal's reports reach displayReports.
        screen.loadReports.switchMapMaybe { journalId ->
            getJournalReportsInteractor
                .journalRepository
                .getReports(journalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess {
                    screen.displayReports(it)
                }
                .toMaybe()
                .onErrorResumeNext {
                    info("getJournalServiceInteractor", it)
                    errorHandler.handleError(it)
                    Maybe.empty<Nothing>()
                }
        }
        .subscribe()
        .also { disposable.add(it) }
    }
}
