/*
 * Drives the debit history screen from two id streams that the screen exposes. One stream starts a
 * background sync of a debit's detail. The other subscribes to the repository's stream of detail
 * changes and pushes each emission to the screen on the main thread. Both subscriptions are
 * registered in the inherited disposable, so they are released together.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.history

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class DebitHistoryPresenter(
    screen: DebitHistoryScreen,
    private val getDebitsDetailChangesInteractor: GetDebitsDetailChangesInteractor,
    private val debitDetailSyncable: Syncable<ClosingDocumentDebitId>,
    private val errorHandler: ErrorHandler
) : RxPresenter<DebitHistoryScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapCompletable cancels an unfinished sync when a new id arrives, so only the
        // latest id is synced. Errors are reported and swallowed inside the inner completable.
        disposable.add(
            screen.syncDebitDetail
                .switchMapCompletable { id ->
                    debitDetailSyncable
                        .sync(id)
                        .subscribeOn(Schedulers.io())
                        .handleWith(screen.loadingView)
                        .onErrorComplete { error ->
                            errorHandler.handleError(error)
                            info("DebitDetailSyncable", error)
                            // Returning true turns the error into completion. Without it, one
                            // failed sync would terminate the outer subscription, and later ids
                            // would be ignored.
                            true
                        }
                }.subscribe()
        )

        // switchMap drops the previous id's change stream when a new id arrives, so the screen
        // only receives details for the latest id.
        disposable.add(
            screen.getDebitsDetail
                .switchMap { id ->
                    getDebitsDetailChangesInteractor.closingDebitDetailRepository
                        .getChangesDebitDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(screen::displayDebitDetail)
                        .onErrorResumeNext { error ->
                            errorHandler.handleError(error)
                            info("GetDebitsDetailChangesInteractor", error)
                            // Ending the inner stream empty keeps the outer subscription alive
                            // after a repository error, so later ids still start new streams.
                            Flowable.empty()
                        }
                        .toObservable()
                }
                .subscribe()
        )
    }
}
