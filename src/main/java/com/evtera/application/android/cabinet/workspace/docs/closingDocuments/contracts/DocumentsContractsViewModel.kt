/*
 * Loads the contracts of one closing-documents client for Compose and keeps them current while
 * syncing the organization's closing documents. Each pair pushed into getClosingDocuments starts
 * two independent pipelines. One observes the organization's client changes, picks the client
 * whose identity matches, and publishes its name and sorted contracts. The other syncs the
 * organization and drives the loading indicators through loadingView. Both switch to the newest
 * pair, and errors in either go to errorHandler without ending the subscription.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class DocumentsContractsViewModel(
    private val getDocumentsClientsChangesInteractor: GetClosingDocumentsChangesInteractor,
    private val closingDocumentsSyncable: Syncable<OrganizationId>,
    private val errorHandler: ErrorHandler,
) : RxViewModel(), AnkoLogger {

    /**
     * Callers push (organization, client) here to start or restart loading; both init pipelines
     * subscribe to it, so one emission triggers both the change observation and the sync.
     */
    val getClosingDocuments = PublishSubject.create<Pair<OrganizationId, ClosingDocumentClientId>>()

    var contractsState by mutableStateOf<ImmutableList<DebtDocumentClosingContract>?>(null)
    /**
     * Falls back to an empty string when no client matches the requested id.
     */
    var clientName by mutableStateOf("")
    val swipeRefreshState = SwipeRefreshState(false)
    val progressBarState = ProgressBarState()

    private val loadingView = LoadingStatableView {

        // When a load starts during a swipe refresh, the progress bar is left alone so only the
        // refresh spinner shows; e.g. isRefreshing true and it true makes the condition false, so
        // setProgress is skipped, while a finished load (it false) always passes.
        if (swipeRefreshState?.isRefreshing != true || it.not()) {
            progressBarState?.setProgress(it)
        }

        // Loading finished: both indicators are cleared, which also ends a swipe refresh.
        if (it.not()) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.setProgress(false)
        }
    }

    init {

        getClosingDocuments
            .switchMap { (organizationId, clientId) ->
                getDocumentsClientsChangesInteractor.execute(GetClosingDocumentsChangesInteractor.Argument(organizationId))
                    .map { clients -> clients.firstOrNull { it.identity == clientId}.toOptional() }
                    .doOnNext { client ->
                        clientName = client.orNull()?.name.orEmpty()
                        // Contracts are ordered by position, then presentation. The list is
                        // null, not empty, when no client matches clientId.
                        contractsState = client.orNull()?.contracts?.sortedWith(
                            compareBy<DebtDocumentClosingContract> { it.position }
                                .thenBy { it.presentation }
                        )?.toImmutableList()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .onErrorResumeNext { error: Throwable ->
                        info("GetClosingDocumentsChangesInteractor", error)
                        errorHandler.handleError(error)
                        // Replacing the error with an empty stream ends only this inner request,
                        // so the outer subscription keeps handling later pairs.
                        Observable.empty()
                    }
            }
            .subscribe()
            .let { disposable.add(it) }

        // Separate subscription that uses only the organization id; switchMapCompletable disposes
        // a sync still running when a new pair arrives.
        getClosingDocuments
            .switchMapCompletable {

                val organizationId = it.first

                closingDocumentsSyncable.sync(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView)
                    .onErrorComplete { error ->
                        info("ClosingDocumentsSyncable", error)
                        errorHandler.handleError(error)
                        // Returning true turns the error into completion, so the outer stream
                        // stays alive.
                        true
                    }

            }
            .subscribe()
            .let { disposable.add(it) }

    }

}
