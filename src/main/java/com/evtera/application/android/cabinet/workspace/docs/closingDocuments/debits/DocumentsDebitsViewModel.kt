/*
 * Each contract id pushed into getDebits starts two pipelines. One streams that contract's debit
 * changes, sorts them and publishes the result as Compose state. The other syncs the contract and
 * drives the progress bar and swipe-refresh indicator through loadingView. Both use switch
 * operators, so a new id cancels the previous contract's stream and sync. Errors are logged,
 * passed to errorHandler and swallowed, which keeps both subscriptions to getDebits alive.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsChangesByContractsInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

internal class DocumentsDebitsViewModel(
    private val getDocumentsDebitsInteractor: GetDebitsChangesByContractsInteractor,
    private val debitsSyncable: Syncable<ClosingDocumentContractId>,
    private val errorHandler: ErrorHandler,
) : RxViewModel(), AnkoLogger {

    /**
     * Single input for the screen; every emission triggers both a reload and a sync for that
     * contract id.
     */
    internal val getDebits = PublishSubject.create<ClosingDocumentContractId>()

    /**
     * Stays null until the first list arrives, then is replaced as a whole on each change.
     */
    internal var debitsState: ImmutableList<DebtDocumentClosingDebit>? by mutableStateOf(null)
    internal val progressBarState = ProgressBarState()
    internal val swipeRefreshState = SwipeRefreshState(isRefreshing = false)

    private val loadingView = LoadingStatableView { loading ->
        if (!swipeRefreshState.isRefreshing || !loading) progressBarState.progress = loading

        if (!loading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }


    init {
        disposable.add(getDebits.switchMap { contractId ->
            getDocumentsDebitsInteractor.closingDebitDocsRepository.changesByContracts(listOf(contractId))
                .doOnNext {
                    // Pairs each debit with a weight so the status grouping can be sorted
                    // numerically.
                    val indexed = it.map { debit ->
                        // Overdue awaiting debits first, then the rest, then suspended, then done
                        val weight = when {
                            debit.status == DebtDocumentClosingDebitStatus.SUSPENDED -> 3
                            debit.status == DebtDocumentClosingDebitStatus.DONE -> 4
                            debit.status == DebtDocumentClosingDebitStatus.AWAIT && debit.overdue -> 1
                            else -> 2
                        }
                        debit to weight
                    }
                    // Sorts by weight, then by smaller remaining, then by identity value as a
                    // tie-breaker. An overdue AWAIT debit with remaining 100 (weight 1) comes
                    // before a non-overdue AWAIT debit with remaining 10 (weight 2).
                    val sorting = compareBy<Pair<DebtDocumentClosingDebit, Int>>(
                        { it.second },
                        { it.first.remaining },
                        { pair -> pair.first.identity.value },
                    )

                    debitsState = indexed.sortedWith(sorting).map { pair -> pair.first }.toImmutableList()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .onErrorResumeNext {
                    info("GetClosingDocumentsChangesInteractor", it)
                    errorHandler.handleError(it)
                    // Ending only the inner stream leaves getDebits subscribed, so the next
                    // contract id still loads.
                    Observable.empty()
                }
        }.subscribe())


        disposable.add(getDebits.switchMapCompletable { contractId ->
            debitsSyncable.sync(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(loadingView)
                .onErrorComplete {
                    info("DebitsSyncable", it)
                    errorHandler.handleError(it)
                    // Returning true completes on any error, so a failed sync does not end the
                    // outer subscription.
                    true
                }
        }.subscribe())
    }
}
