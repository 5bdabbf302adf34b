/*
 * Wires the debit detail screen's input streams to interactors once the presenter is subscribed,
 * and adds every resulting chain to the shared disposable so they all end together. Most chains
 * use a switch operator, so a new screen event cancels the request started by the previous one.
 * Failures go to errorHandler, are logged and then swallowed, so one failed request never ends the
 * screen stream that triggered it. A local subject of debit ids is filled by the batch chain and
 * read by the suspension and file upload chains, so both act on the ids from the latest batch.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.ChangeCommentDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClientsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchSyncInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsWithContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UpdateSuspensionDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * Holds no state of its own between events; all coordination lives in the Rx chains built in
 * onSubscribe.
 */
class DebitDetailPresenter(
    screen: DebitDetailScreen,
    private val getAccountInteractor: GetAccountInteractor,
    private val updateSuspensionDebitInteractor: UpdateSuspensionDebitInteractor,
    private val uploadFilesDebitInteractor: UploadFilesDebitInteractor,
    private val changeCommentDebitInteractor: ChangeCommentDebitInteractor,
    private val getClientsChangesInteractor: GetClientsChangesInteractor,
    private val getContractsChangesInteractor: GetContractsChangesInteractor,
    private val getDebitsWithContractsChangesInteractor: GetDebitsWithContractsChangesInteractor,
    private val getDebitsBatchChangesInteractor: GetDebitsBatchChangesInteractor,
    private val getDebitsBatchSyncInteractor: GetDebitsBatchSyncInteractor,
    private val getDebitsDetailChangesInteractor: GetDebitsDetailChangesInteractor,
    private val debitDetailSyncable: Syncable<ClosingDocumentDebitId>,
    private val errorHandler: ErrorHandler,
) : RxPresenter<DebitDetailScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        // The account result is used only for its side effect on the screen; onErrorComplete turns
        // a failed lookup into an empty result so the getCurrentType subscription stays alive for
        // later requests.
        screen.getCurrentType
            .switchMapMaybe {
                // switchMapMaybe drops the result of an earlier account request still pending
                // when a new one comes in.
                getAccountInteractor.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { screen.displayUserType(it.userType) }
                    .doOnError {
                        errorHandler.handleError(it)
                        info("AccountInteractor", it)
                    }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribe()
            .also { disposable.add(it) }
        // A comment is saved only after one second with no newer edit: three keystrokes 300 ms
        // apart send one request with the final text, 1000 ms after the last keystroke, and a save
        // still in flight is cancelled by a newer one.
        screen.changeComment
            .debounce(1000, TimeUnit.MILLISECONDS)
            .switchMapCompletable { (debitId, comment) ->
                changeCommentDebitInteractor(debitId, comment)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("GetClientsChangesInteractor", it)
                        // Returning true completes the inner chain for every error, so later
                        // comment edits are still saved.
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }
        // Each request replaces the previous client change stream, and every emission of the
        // stream is shown; an error ends only that inner stream with no value.
        screen.getClients
            .switchMap {
                getClientsChangesInteractor(it)
                    .doOnNext { screen.displayClients(it) }
                    .onErrorResumeNext { error ->
                        errorHandler.handleError(error)
                        info("GetClientsChangesInteractor", error)
                        Flowable.empty()
                    }
                    .toObservable()
            }
            .subscribe()
            .also { disposable.add(it) }

        // Same pattern as the clients chain: the latest request wins and each emission updates the
        // contract list.
        screen.getContracts
            .switchMap {
                getContractsChangesInteractor(it)
                    .doOnNext { screen.displayContracts(it) }
                    .onErrorResumeNext { error ->
                        errorHandler.handleError(error)
                        info("GetContractsChangesInteractor", error)
                        Flowable.empty()
                    }
                    .toObservable()
            }.subscribe()
            .also { disposable.add(it) }

        // Same pattern again for debits together with their contracts.
        screen.getDebits
            .switchMap {
                getDebitsWithContractsChangesInteractor(it)
                    .doOnNext { screen.displayDebits(it) }
                    .onErrorResumeNext { error ->
                        errorHandler.handleError(error)
                        info("GetDebitsWithContractsChangesInteractor", error)
                        Flowable.empty()
                    }
                    .toObservable()
            }.subscribe()
            .also { disposable.add(it) }


        // A new batch sync request cancels a running one; the sync is passed through handleWith
        // with the screen's loading view.
        screen.syncDebitBatch
            .switchMapCompletable { (debitsIds, contractsIds, clientsIds) ->
                getDebitsBatchSyncInteractor(debitsIds, contractsIds, clientsIds)
                    .handleWith(screen.loadingView)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("GetDebitsBatchSyncInteractor", it)
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }

        // Keeps the latest list of debit ids and replays it to late subscribers; only the
        // getDebitsBatch chain below pushes values into it, and it is created anew on each
        // onSubscribe call.
        val getCurrentChangedDebitIds = BehaviorSubject.create<List<ClosingDocumentDebitId>>()

        // Nothing is sent until both an id list and a suspension request have arrived; after that,
        // a change in either reruns the update with the latest of both. If ids [A, B] are
        // suspended and the ids later change to [C], the same date and reason are applied to [C].
        // distinctUntilChanged blocks reruns for an equal id list, and LATEST keeps only the
        // newest value when downstream lags.
        Flowables.combineLatest(
            getCurrentChangedDebitIds
                .distinctUntilChanged()
                .toFlowable(BACKPRESSURE_STRATEGY),
            screen.suspensionDebit.toFlowable(BACKPRESSURE_STRATEGY)
        )
            .switchMapCompletable { (debitIds, params) ->
                val (date, reason) = params
                // The update runs on the io scheduler and reports back on the main thread, where
                // the screen callbacks are made.
                updateSuspensionDebitInteractor(
                    date.toServerDate(),
                    reason,
                    debitIds
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { screen.successfulSuspension() }
                    .onErrorComplete {
                        // The screen is told about the failure before the generic handling;
                        // returning true keeps the combined stream running for the next request.
                        screen.errorSuspension()
                        errorHandler.handleError(it)
                        info("GetDebitsBatchSyncInteractor", it)
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }
        // Each new distinct id list cancels the current sendFiles subscription, including any
        // upload in progress, and subscribes again. Files are therefore sent for the ids current
        // at send time, and file sends made before the first id list arrives are not uploaded.
        getCurrentChangedDebitIds
            .distinctUntilChanged()
            .switchMapCompletable { ids ->
                screen
                    .sendFiles
                    .switchMapCompletable { files ->
                        uploadFilesDebitInteractor.execute(
                            UploadFilesDebitInteractor.Argument(
                                fileUris = files.map { it.toURI() },
                                debitIds = ids
                            )
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete { screen.successfulSendFiles(files.size) }
                            .onErrorComplete {
                                // The failure is shown on the screen first; completing instead of
                                // erroring keeps both the inner and outer file streams subscribed.
                                screen.errorSendFiles()
                                errorHandler.handleError(it)
                                info("UploadFilesDebitInteractor", it)
                                true
                            }
                    }
            }
            .subscribe()
            .also { disposable.add(it) }

        // Later steps run on the io scheduler, so the subject below is fed from that thread, and
        // its consumers reach the main thread through their own observeOn.
        screen.getDebitsBatch
            .observeOn(Schedulers.io())
            .switchMap {
                val (debitsIds, contractsIds, clientsIds) = it
                // Explicit debit ids are used as is; otherwise they are taken from the batch changes
                if (debitsIds.isNotEmpty()) {
                    // Pushing into the subject reruns the suspension and upload chains for these
                    // ids.
                    getCurrentChangedDebitIds.onNext(debitsIds)
                    // The emitted value is not consumed, because subscribe has no handler; it only
                    // keeps both branches of the switchMap of the same type.
                    Observable.just(debitsIds)
                } else {
                    // The empty debit id list is passed through with the contract and client ids;
                    // every emission republishes the identities of the debits it holds.
                    getDebitsBatchChangesInteractor(debitsIds, contractsIds, clientsIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext { list ->
                            getCurrentChangedDebitIds.onNext(list.map { it.debit.identity })
                        }
                        .onErrorResumeNext { error ->
                            errorHandler.handleError(error)
                            info("GetDebitsBatchChangesInteractor", error)
                            Flowable.empty()
                        }
                        .toObservable()
                }
            }
            .subscribe()
            .also { disposable.add(it) }

        // The sync runs on io and switches to the main thread before handleWith, so the loading
        // view step sees its signals on the main thread; a newer request cancels the running sync.
        screen.syncDebitDetail
            .switchMapCompletable {
                debitDetailSyncable
                    .sync(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("DebitDetailSyncable", it)
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }

        // Each requested id replaces the previous detail stream, and every change of the detail is
        // shown.
        screen.getDebitsDetail.switchMap { id ->
            getDebitsDetailChangesInteractor(id)
                .doOnNext { screen.displayDebitDetail(it) }
                .onErrorResumeNext { error ->
                    errorHandler.handleError(error)
                    info("GetDebitsDetailChangesInteractor", error)
                    Flowable.empty()
                }
                .toObservable()
        }.subscribe().also { disposable.add(it) }
    }

    /**
     * LATEST is used for both inputs of the suspension combineLatest, so a slow update only ever
     * sees the newest id list and request.
     */
    private companion object {
        val BACKPRESSURE_STRATEGY = BackpressureStrategy.LATEST
    }
}
