/*
 * Turns three event streams from the screen into background requests, a loading state and results
 * shown on the main thread. Each request runs on the IO scheduler and drives the screen's loading
 * view through handleWith. On success it calls back into the screen. Errors go to the error
 * handler and are logged, then swallowed, so one failed request does not end its event stream.
 * Loading a sale fetches the sale first, then its client, organization and optional contract, and
 * merges them into one SaleResult.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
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

class SaleDetailsPresenter(
    screen: SaleDetailsScreen,
    private val getSaleInteractor: GetSaleInteractor,
    private val getClientDetailInteractor: GetClientDetailInteractor,
    private val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    private val getContractInteractor: GetContractInteractor,
    private val createPrintedFormInteractor: CreatePrintedFormInteractor,
    private val updateSaleInteractor: UpdateSaleInteractor,
    rxPermissions: RxPermissions,
    private val messageService: MessageService,
    private val errorHandler: ErrorHandler,
) : RxPresenter<SaleDetailsScreen>(screen), AnkoLogger{

    /**
     * Calls super first, then sets up every subscription; each is added to the inherited
     * disposable so it is released together with the presenter.
     */
    override fun onSubscribe() {
        super.onSubscribe()
        // switchMapMaybe drops a pending update when a new update event arrives, so only the
        // latest update's result reaches successUpdateSale.
        screen.updateSale
            .switchMapMaybe { (document, saleId) ->
                updateSaleInteractor.accountingDocumentsRepository.updateSale(document, saleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { screen.successUpdateSale(it) }
                    .toMaybe()
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        // The predicate returns true for every error, so each failure becomes a
                        // plain completion and the outer updateSale subscription keeps running for
                        // later events.
                        info("UpdateSaleInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }

        // Also uses switchMapMaybe, so a second print request cancels the first one if it is still
        // running.
        screen.loadPrintedForm
            .switchMapMaybe { document ->
                createPrintedFormInteractor.accountingDocumentsRepository.createPrintedForm(document)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { screen.successLoadPrintedForm(it) }
                    .onErrorComplete {
                        // Handled and logged the same way as update errors, so a failed print
                        // leaves the stream open for the next request.
                        errorHandler.handleError(it)
                        info("CreatePrintedFormInteractor", it)
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }

        // flatMapMaybe does not cancel earlier loads: if two ids arrive quickly, both requests run
        // and showSale is called for each in the order they finish.
        screen.getSale
            .flatMapMaybe { id ->
                getSaleInteractor.execute(GetSaleInteractor.Argument(id))
                    .subscribeOn(Schedulers.io())
                    .flatMap { sale ->
                        val getClient = getClientDetailInteractor.execute(
                            GetClientDetailInteractor.Argument(sale.clientId)
                        )
                        // forceReload = false is passed through to the organization lookup on
                        // every sale load.
                        val getOrganization = getOrganizationInfoInteractor.execute(
                            GetOrganizationInfoInteractor.Argument(
                                forceReload = false
                            )
                        )
                        // A sale without a contractId gets an empty Optional at once, so the zip
                        // below always has three sources. For example, a sale with contractId null
                        // still shows, with contract set to null through orNull().
                        val getContract = sale.contractId?.let {
                            getContractInteractor.execute(
                                GetContractInteractor.Argument(
                                    contractId = it
                                )
                            ).map { contract -> contract.toOptional()}
                        } ?: Single.just(Optional())
                        // zip subscribes to all three lookups and emits once, after every one has
                        // succeeded. If any single lookup fails, the whole sale load fails and
                        // nothing is shown.
                        Singles.zip(
                            getClient,
                            getOrganization,
                            getContract
                        )
                            .subscribeOn(Schedulers.io())
                            .map { (client, organization, contract) ->
                                SaleResult(
                                    sale = sale,
                                    client = client,
                                    contract = contract.orNull(),
                                    accountingOrganization = organization
                                )
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { screen.showSale(it) }
                    .toMaybe()
                    .onErrorComplete {
                        // Failures from the sale request or from any of the three lookups all end
                        // up here; the load completes empty and the screen stream stays open.
                        errorHandler.handleError(it)
                        info("UpdateInvoiceInteractor", it)
                        true
                    }
            }
            .subscribeBy()
            .let { disposable.add(it) }

    }
}
