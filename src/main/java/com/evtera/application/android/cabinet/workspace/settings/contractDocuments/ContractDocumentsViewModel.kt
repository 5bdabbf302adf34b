/*
 * Loads the contract documents of the selected organization and runs single-file and archive
 * downloads, publishing results and progress only through the shared ContractDocumentsState. The
 * init block wires three independent Rx chains, and each one's disposable joins the inherited
 * disposable. Organization emissions drive the document request, and each result is flattened into
 * rows. Download requests arrive through two public subjects that callers push file metadata into.
 * Every request chain reports its error to the error handler and then completes instead of
 * failing, so later emissions are still handled.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractDocumentsInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.orNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.documents.Document

class ContractDocumentsViewModel(
    private val organizationInteractor: GetChangesSelectedOrganizationInteractor,
    private val getContractDocumentsInteractor: GetContractDocumentsInteractor,
    private val downloadService: DownloadService,
    private val errorHandler: ErrorHandler
) : RxViewModel() {

    /**
     * Shared state the screen reads; the organization and document list are written after
     * observeOn(mainThread), and each request is passed to handleWith with its loading field.
     */
    val state = ContractDocumentsState()
    /**
     * Each pushed file starts a download; switchMapMaybe disposes a download still running when a
     * new one arrives.
     */
    val downloadSubject: PublishSubject<FileMetaData> = PublishSubject.create()
    val downloadAllSubject: PublishSubject<FileMetaData> = PublishSubject.create()

    init {
        // startWithItem(Unit) supplies the emission that makes switchMap subscribe to the
        // organization stream.
        val selectedOrganizationPublisher = PublishSubject.create<Unit>()
            .startWithItem(Unit)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                organizationInteractor.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Runs before the distinct filter, so the state follows every emission
                        // even when the organization identity is unchanged.
                        state.organization = it.orNull()
                    }
                    .distinctUntilChanged { old, new ->
                        old.orNull()?.identity == new.orNull()?.identity
                    }
                    .flatMapMaybe {
                        // No organization maps to an empty list rather than no item, so the rows
                        // below are cleared; a failed request emits nothing and leaves the last
                        // rows. Example: documents in groups A, B, A become Group A, doc1, doc3,
                        // Group B, doc2, with groups in first-seen order.
                        if (it.isPresent) getContractDocumentsInteractor
                            .documentRepository
                            .get(it.get().identity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .handleWith(state.loading)
                            .doOnError { errorHandler.handleError(it) }
                            .onErrorComplete()
                        else Single.just(persistentListOf<Document>()).toMaybe()
                    }
                    .doOnNext {
                        // Each group becomes a header item followed by its documents
                        state.contractDocuments = it
                            .groupBy { it.group }
                            .asSequence()
                            .map { (key, value) ->
                                listOf(DocumentsItem.Group(key)) + value.map { DocumentsItem.Item(it) }
                            }
                            .flatten()
                            .toList()
                            .toImmutableList()
                    }
            }

        // Results reach the screen through state side effects, so only errors are consumed here.
        // An error from the document request is reported and skipped, keeping the chain alive.
        selectedOrganizationPublisher
            .doOnError { errorHandler.handleError(it) }
            .ignoreElements()
            .subscribeBy()
            .also(disposable::add)

        downloadSubject
            .switchMapMaybe {
                // The three boolean flags are passed as they stand; an error ends only this inner
                // request, leaving downloadSubject subscribed.
                downloadService.downloadFile(it, true, true, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loading)
                    .doOnError { errorHandler.handleError(it) }
                    .onErrorComplete()
            }
            .subscribeBy()
            .also(disposable::add)

        downloadAllSubject
            .switchMapMaybe {
                // As with single files, a new archive request disposes one still in progress.
                downloadService.downloadArchive(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loading)
                    .doOnError { errorHandler.handleError(it) }
                    .onErrorComplete()
            }
            .subscribeBy()
            .also(disposable::add)
    }

    // The archive of all the contract's documents, asked for by the main document
    fun downloadAll() {
        // Does nothing while the state holds no main file metadata.
        state.mainFileMetaData?.let(downloadAllSubject::onNext)
    }
}
