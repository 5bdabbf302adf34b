/*
 * Turns three event streams from the screen (print-form requests, invoice edits and invoice-id
 * loads) into background repository or interactor calls once the presenter is subscribed. Each
 * stream uses switchMapMaybe, so a new event cancels the request still running for the previous
 * one. Work runs on the io scheduler and results come back on the main thread, with loadingView
 * following each request. Errors go to errorHandler and are logged, and the request then just
 * completes. Each subscription is added to disposable, so all three streams are released together
 * with the presenter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * The screen's streams are only read inside onSubscribe, so nothing reaches the interactors before
 * the presenter is subscribed.
 */
class DetailInvoicePresenter(
        screen: DetailInvoiceScreen,
        private val getContractInteractor: GetContractInteractor,
        private val getClientDetailInteractor: GetClientDetailInteractor,
        private val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
        private val getInvoiceInteractor: GetInvoiceInteractor,
        private val createPrintedFormInteractor: CreatePrintedFormInteractor,
        rxPermissions: RxPermissions,
        private val messageService: MessageService,
        private val updateInvoiceInteractor: UpdateInvoiceInteractor,
        private val errorHandler: ErrorHandler
) : RxPresenter<DetailInvoiceScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        screen.run {
            // Only the latest printed-form request matters: if another arrives while a file is
            // still being created, the earlier call is disposed and its file never reaches
            // successLoadPrintedform.
            loadPrintedform
                    .switchMapMaybe { printedform ->
                        createPrintedFormInteractor.accountingDocumentsRepository
                                .createPrintedForm(printedform)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .handleWith(loadingView)
                                .doOnSuccess { file -> successLoadPrintedform(file) }
                                .onErrorComplete {
                                    // Returning true for every throwable means no error ends the
                                    // loadPrintedform subscription; after the report, the inner
                                    // Maybe simply completes empty.
                                    errorHandler.handleError(it)
                                    this@DetailInvoicePresenter.info("CreatePrintedFormInteractor", it)
                                    true
                                }
                    }
                    .subscribeBy()
                    .let { disposable.add(it) }

            // Each event is destructured into the new invoice data and the id of the invoice to
            // update. The Single is converted with toMaybe because switchMapMaybe needs a Maybe,
            // and that also makes onErrorComplete available.
            updateInvoice
                    .switchMapMaybe { (newInvoice, invoiceId) ->
                        updateInvoiceInteractor.accountingDocumentsRepository
                                .updateInvoice(newInvoice, invoiceId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .handleWith(loadingView)
                                .doOnSuccess { successUpdateInvoice() }
                                .toMaybe()
                                .onErrorComplete {
                                    errorHandler.handleError(it)
                                    this@DetailInvoicePresenter.info("UpdateInvoiceInteractor", it)
                                    true
                                }
                    }
                    .subscribeBy()
                    .let { disposable.add(it) }

            // The invoice and the organization info are requested at the same time, since each
            // source subscribes on io before zip combines them. The organization request always
            // passes false as its argument.
            getInvoice
                    .switchMapMaybe { invoiceId ->
                        val zipSingleInvoiceAndOrg = Singles.zip(
                                getInvoiceInteractor.execute(GetInvoiceInteractor.Argument(invoiceId))
                                        .subscribeOn(Schedulers.io()),
                                getOrganizationInfoInteractor.execute(GetOrganizationInfoInteractor.Argument(false))
                                        .subscribeOn(Schedulers.io())
                        )

                        // The second stage needs fields from the invoice. If contractId is null,
                        // an empty Optional stands in for the contract so zip still has two
                        // sources, and InvoiceDetailData receives null. Otherwise the contract and
                        // the client detail load in parallel. Only prohibitionDate is taken from
                        // the organization info.
                        val combine = zipSingleInvoiceAndOrg.flatMap { (invoiceDetail, org) ->
                            Singles.zip(
                                    invoiceDetail.invoice.contractId?.let { contractId ->
                                        getContractInteractor
                                                .execute(GetContractInteractor.Argument(contractId))
                                                .subscribeOn(Schedulers.io())
                                                .map { it.toOptional() }
                                    } ?: Single.just(Optional()),
                                    getClientDetailInteractor
                                            .execute(GetClientDetailInteractor.Argument(invoiceDetail.invoice.clientId))
                                            .subscribeOn(Schedulers.io())
                            ).map { (contract, detail) ->
                                InvoiceDetailData(invoiceDetail, org.prohibitionDate, contract.orNull(), detail)
                            }
                        }

                        // The loading view is attached after the switch to the main thread, so its
                        // updates and showInvoice both run there. An error in any of the four
                        // requests fails the whole chain, and no partial data is shown.
                        combine
                                .observeOn(AndroidSchedulers.mainThread())
                                .handleWith(loadingView)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess { invoiceDetail ->
                                    showInvoice(invoiceDetail)
                                }
                                .toMaybe()
                                .onErrorComplete {
                                    // As with the other two streams, the error is reported and then
                                    // turned into completion, so later invoiceId events still load.
                                    errorHandler.handleError(it)
                                    this@DetailInvoicePresenter.info("GetClientListInteractor", it)
                                    true
                                }
                    }
                    .subscribeBy()
                    .let { disposable.add(it) }
        }
    }
}
