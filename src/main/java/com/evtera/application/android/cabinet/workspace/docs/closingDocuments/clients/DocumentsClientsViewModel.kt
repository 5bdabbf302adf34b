/*
 * Backs a screen listing closing-document clients for one organization, plus a download of the
 * closing documents file. Each organization id pushed into getClients feeds two subscribers: one
 * watches the repository for client changes and publishes a sorted list into clientsState, the
 * other runs a sync whose loading state drives the progress bar and the pull-to-refresh indicator.
 * Pushing Unit into downloadClosingDocuments fetches the file and hands it to the download
 * service, with its own progress state. Failures are logged, passed to errorHandler and turned
 * into completion, so both subjects keep accepting new input. All subscriptions are added to the
 * inherited disposable.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.clients

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocsFileInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class DocumentsClientsViewModel(
    private val getDocumentsClientsChangesInteractor: GetClosingDocumentsChangesInteractor,
    private val closingDocumentsSyncable: Syncable<OrganizationId>,
    private val getClosingDocsFileInteractor: GetClosingDocsFileInteractor,
    rxPermissions: RxPermissions,
    private val messageService: MessageService,
    private val errorHandler: ErrorHandler,
    private val downloadService: DownloadService,
) : RxViewModel(), AnkoLogger {

    val getClients = PublishSubject.create<OrganizationId>()
        .apply {
            // switchMap drops the previous organization's change stream as soon as a new id
            // arrives, so clientsState only reflects the latest id.
            switchMap { id ->
                getDocumentsClientsChangesInteractor
                    .closingDocsRepository
                    .getChanges(id)
                    .doOnNext { allClients ->
                        val sortedClients = allClients.sortedWith(
                            compareBy(
                                DebtDocumentClosingClient::position,
                                DebtDocumentClosingClient::name,
                                { it.identity.value } // последняя ключ (id)
                            )
                        )
                        // Clients are ordered by position, then name, then identity. For example,
                        // two clients at position 1 are ordered alphabetically, and only clients
                        // with equal position and name fall back to identity.
                        clientsState = sortedClients.toImmutableList()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .onErrorResumeNext {
                        // Completing only the inner stream keeps the outer subscription alive, so
                        // a later id starts a fresh observation.
                        info("GetClosingDocumentsChangesInteractor", it)
                        errorHandler.handleError(it)
                        Observable.empty<ImmutableList<DebtDocumentClosingClient>>()
                    }
            }.subscribe()
                .addTo(disposable)
        }

    /**
     * Stays null until the first list arrives, which tells "not loaded yet" apart from an empty
     * list.
     */
    var clientsState by mutableStateOf<ImmutableList<DebtDocumentClosingClient>?>(null)

    val swipeRefreshState = SwipeRefreshState(false)

    val progressBarState: ProgressBarState = ProgressBarState()

    // While the list is being pulled to refresh, the progress bar stays hidden
    val loadingView = LoadingStatableView { isLoading ->
        if (!(swipeRefreshState.isRefreshing && isLoading)) {
            // If a swipe refresh is running and loading starts, the progress bar is left alone so
            // only the swipe indicator shows.
            progressBarState.progress = isLoading
        }
        // When loading ends, both indicators are cleared, whichever one was shown.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }

    init {
        // This is a second subscriber on the same subject, so every id also triggers a sync. A new
        // id cancels a sync still in progress.
        getClients.switchMapCompletable { organizationId ->
            closingDocumentsSyncable.sync(organizationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(loadingView)
                .onErrorComplete {
                    // With a predicate that returns true, every sync error becomes a completion
                    // after it is reported.
                    info("ClosingDocumentsSyncable", it)
                    errorHandler.handleError(it)

                    true // swallow error
                }
        }.subscribe()
            .addTo(disposable)
    }

    // downloading child doc start
    val downloadProgressBarState = ProgressBarState()

    val downloadLoadingView = LoadingStatableView { isLoading ->
        downloadProgressBarState.progress = isLoading
        if (!isLoading) {
            downloadProgressBarState.progress = false
        }
    }

    /**
     * Each emission starts one download. A new emission while one is running cancels the running
     * one.
     */
    val downloadClosingDocuments = PublishSubject.create<Unit>()
        .apply {
            switchMapCompletable {

                // The file returned by the interactor goes to the download service without
                // printing, and only its completion is kept.
                getClosingDocsFileInteractor.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable { downloadService.downloadFile(it, startPrinting = false).ignoreElement() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(downloadLoadingView)
                    .doOnError {
                        // The error is reported before onErrorComplete turns it into completion,
                        // so the subject can trigger further downloads.
                        errorHandler.handleError(it)
                        info("getClosingDocsFileInteractor", it)
                    }
                    .onErrorComplete()
            }.subscribeBy()
                .addTo(disposable)
        }

}
