/*
 * Runs the contract screen for the selected organization. Each user action is pushed into one of
 * the PublishSubjects, and a pipeline built in init runs the matching repository or download call
 * on the io scheduler, returns to the main thread and writes the result into the shared state.
 * Errors go to errorHandler and are turned into completion inside each request, so one failure
 * does not end its pipeline. A successful payment upload or invoice download calls updateOffer,
 * which feeds updateOfferSubject to save the changed offer. All subscriptions are added to the
 * inherited disposable.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationOffer
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.orNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import java.util.Date
import kotlin.Pair

class ContractActivityViewModel(
    val organizationInteractor: GetChangesSelectedOrganizationInteractor,
    val getContractActionsHistoryInteractor: GetContractActionsHistoryInteractor,
    val organizationContractRepository: ContractActionsHistoryRepository,
    val downloadService: DownloadService,
    val errorHandler: ErrorHandler,
) : RxViewModel() {

    /**
     * Every pipeline writes here only after observeOn(mainThread), so state is changed on the main
     * thread.
     */
    val state: ContractActivityState = ContractActivityState()
    /**
     * Each emission restarts the whole organization load through switchMap, cancelling any load
     * still running.
     */
    val refreshSubject = PublishSubject.create<Unit>()
    val downloadHistorySubject = PublishSubject.create<ContractHistoryAction>()
    val uploadPaymentSubject = PublishSubject.create<Pair<OrganizationId, File>>()

    val downloadInvoiceSubject = PublishSubject.create<OrganizationId>()
    val getOfferHtmlSubject = PublishSubject.create<OrganizationId>()
    val updateOfferSubject = PublishSubject.create<OrganizationOffer>()

    init {

        // switchMapMaybe drops the result of an upload still in flight when a new one is sent.
        // The file must have a localUri, or the !! throws.
        uploadPaymentSubject
            .switchMapMaybe { (organizationId, file) ->
                organizationContractRepository.uploadPayment(
                    organizationId,
                    file.localUri!!
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loadingContract)
                    .doOnSuccess {
                        // This takes effect only if state.organizationOffer is already loaded,
                        // because updateOffer does nothing while it is null.
                        updateOffer(paymentStepOverride = true)
                        // The chosen file is cleared only on success, so after an error the same
                        // file can be sent again.
                        state.paymentFile = null
                    }
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .doOnError(errorHandler::handleError)
            .subscribeBy()
            .addTo(disposable)

        // The loading indicator wraps only the inner download. It does not cover the request that
        // fetches the invoice file.
        downloadInvoiceSubject
            .switchMapMaybe { organizationId ->
                organizationContractRepository.getFileOrganizationOfferInvoice(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { file ->
                        downloadService.downloadFile(file, true, startPrinting = true)
                            .handleWith(state.loadingContract)
                            .doOnSuccess {
                                updateOffer(invoiceStepOverride = true)
                            }
                    }
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .doOnError(errorHandler::handleError)
            .subscribeBy()
            .addTo(disposable)

        getOfferHtmlSubject
            .switchMapMaybe { organizationId ->
                organizationContractRepository.getOfferForm(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loadingOffer)
                    .doOnSuccess {
                        // A newer request cancels an older one, so only the form for the latest
                        // organizationId is stored.
                        state.organizationOfferForm = it
                    }
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .doOnError(errorHandler::handleError)
            .subscribeBy()
            .addTo(disposable)

        // flatMapCompletable keeps every update running instead of cancelling earlier ones. Two
        // quick updates may therefore finish in either order.
        updateOfferSubject
            .flatMapCompletable { offer ->
                organizationContractRepository.updateOrganizationOffer(offer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .doOnError(errorHandler::handleError)
            .subscribeBy()
            .addTo(disposable)

        // Reloads the offer and the contract history whenever the selected organization changes
        refreshSubject.startWithItem(Unit)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // The state is written before distinctUntilChanged, so every emission is stored.
                // Only a changed value restarts the offer and history loads below.
                organizationInteractor.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { state.organization = it.orNull() }
                    .distinctUntilChanged()
                    .switchMap { organization ->
                        if (organization.isPresent) {
                            // This stream can emit many offers. Each one replaces
                            // state.organizationOffer, and an error ends only this stream.
                            val offer = organizationContractRepository
                                .getOrganizationOffer(organization.get().identity)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    state.organizationOffer = it
                                }
                                .doOnError(errorHandler::handleError)
                                .onErrorComplete()
                            // ignoreElement turns the history load into a completion-only stream.
                            // The merged Flowable therefore carries only offer items.
                            val history = getContractActionsHistoryInteractor
                                .contractActionsHistoryRepository
                                .get(organization.get().identity)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .handleWith(state.loadingContract)
                                .doOnSuccess {
                                    // Sorts by timestamp, newest first. For example, times 100,
                                    // 300 and 200 are stored as 300, 200, 100.
                                    state.contractHistory = it.sortedByDescending { it.date.time }.toImmutableList()
                                }
                                .doOnError(errorHandler::handleError)
                                .ignoreElement()
                                .onErrorComplete()

                            // Both loads run at the same time. Because each one completes on
                            // error, a failure in one does not cancel the other.
                            Flowable.merge(offer, history.toFlowable())
                        } else {
                            // With no organization selected nothing is loaded. state.organization
                            // has already been set to null above.
                            Flowable.empty()
                        }
                    }
            }
            .subscribeBy()
            .addTo(disposable)

        // A new download request cancels one still in progress. Inner errors are reported and
        // completed, so this pipeline stays alive.
        downloadHistorySubject
            .switchMapMaybe {
                downloadService.downloadFile(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loadingContract)
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribeBy()
            .addTo(disposable)
    }

    // Publishes a copy of the current offer with the given steps replaced; marking the invoice step also resets its date
    fun updateOffer(
        contractStepOverride: Boolean? = null,
        invoiceStepOverride: Boolean? = null,
        paymentStepOverride: Boolean? = null,
    ) {
        // A null override keeps the offer's current value. For example,
        // updateOffer(paymentStepOverride = true) copies contractStep and invoiceStep and changes
        // only paymentStep.
        state.organizationOffer?.let { offer ->
            updateOfferSubject.onNext(
                OrganizationOffer(
                    id = offer.id,
                    contractStep = contractStepOverride ?: offer.contractStep,
                    invoiceStep = invoiceStepOverride ?: offer.invoiceStep,
                    invoiceDate = if (invoiceStepOverride != null) {
                        // Any non-null invoice override, including false, sets the invoice date to
                        // the current time.
                        Date()
                    } else {
                        // The date is kept only when the invoice step is not being changed.
                        offer.invoiceDate
                    },
                    paymentStep = paymentStepOverride ?: offer.paymentStep
                )
            )
        }
    }
}
