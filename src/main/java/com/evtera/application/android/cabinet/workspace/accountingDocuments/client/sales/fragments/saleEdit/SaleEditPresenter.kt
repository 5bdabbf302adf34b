/*
 * Presenter logic for the sale edit screen that turns each event stream exposed by SaleEditScreen
 * into a request and sends the result back to the screen. Every stream is switch-mapped, so a new
 * event drops the result of a request still in flight for that same stream. Work runs on the io
 * scheduler, and results are delivered on the Android main thread to a screen method. Any failure
 * goes to errorHandler, is logged with info and is then swallowed, so the stream keeps accepting
 * events. All subscriptions share the presenter's disposable and are released together with it.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * Receives the screen and every collaborator through the constructor and keeps no mutable state of
 * its own, so all coordination happens through the Rx chains built in onSubscribe.
 */
class SaleEditPresenter(
    screen: SaleEditScreen,
    val getSaleInteractor: GetSaleInteractor,
    val getClientDetailInteractor: GetClientDetailInteractor,
    val getInvoiceInteractor: GetInvoiceInteractor,
    val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    val getContractInteractor: GetContractInteractor,
    val replaceSelectedProductListInteractor: ReplaceSelectedProductListInteractor,
    val getSelectedProductListInteractor: GetSelectedProductListInteractor,
    val getContractListInteractor: GetContractListInteractor,
    val getInvoiceListInteractor: GetInvoiceListInteractor,
    val getClientAutocompleteListInteractor: GetClientAutocompleteListInteractor,
    val addSaleInteractor: AddSaleInteractor,
    val updateSaleInteractor: UpdateSaleInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<SaleEditScreen>(screen), AnkoLogger {

    /**
     * Builds every subscription once, after the base class setup, so this must run before the
     * screen's streams emit anything the presenter should react to.
     */
    override fun onSubscribe() {
        super.onSubscribe()

        // Inside this block, bare names such as addSale, loadingView and getInvoiceList resolve to
        // members of screen, while disposable resolves to the presenter.
        with(screen) {
            // Each add event calls the repository's addSale directly rather than going through an
            // execute call. The second argument true tells successUpdateSale that a sale was
            // created, and a null template flag counts as false.
            addSale
                .switchMapMaybe { adsn ->
                    addSaleInteractor.accountingDocumentsRepository.addSale(adsn)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess { screen.successUpdateSale(it, true, adsn.template == true) }
                        .onErrorComplete {
                            // Returning true turns every error into completion of the inner Maybe,
                            // so the outer addSale stream never terminates and the user can try
                            // again.
                            errorHandler.handleError(it)
                            info("AddSaleInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // The event is destructured into the sale data and the id of the sale being edited.
            // False is passed to successUpdateSale here to mark an update as opposed to an add.
            updateSale
                .switchMapMaybe { (adsn, saleId) ->
                    updateSaleInteractor.accountingDocumentsRepository.updateSale(adsn, saleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess { screen.successUpdateSale(it, false, adsn.template == true) }
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("UpdateSaleInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // Reloads the selected products whenever the screen asks. Because the event value is
            // ignored, every emission triggers the same request.
            updateSelectedProducts
                .switchMap {
                    // The interactor yields an Observable, and take(1) keeps only its first list,
                    // so each request completes after one submitSelectedProductList call and does
                    // not keep pushing later changes to the screen.
                    getSelectedProductListInteractor.execute(Unit)
                        .take(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { screen.submitSelectedProductList(it) }
                        .onErrorResumeNext {
                            // Unlike the Maybe chains, this one recovers by switching to an empty
                            // Observable, which has the same effect of ending only the inner
                            // request.
                            errorHandler.handleError(it)
                            info("GetSelectedProductListInteractor", it)
                            Observable.empty()
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // Writes the product list from the screen through the repository; as a Completable it
            // delivers nothing to the screen on success, so only failures are visible, through
            // errorHandler.
            replaceSelectedProducts
                .switchMapCompletable {
                    replaceSelectedProductListInteractor.accountingDocumentsRepository.replaceSelectedProductList(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("AddInvoiceInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // Loads one invoice by the emitted id and hands it to showInvoiceDetail, with
            // loadingView wrapped around the request through handleWith.
            getInvoiceDetail
                .switchMapMaybe {
                    // The Single is turned into a Maybe so that onErrorComplete can end it empty
                    // after a failure, as switchMapMaybe requires.
                    getInvoiceInteractor.execute(GetInvoiceInteractor.Argument(it))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess(screen::showInvoiceDetail)
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("GetInvoiceInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // The event is a triple of sale, client and invoice ids, each of which may be null.
            // The organization is always fetched, while each of the other three is fetched only
            // when its id is present.
            loadInitInfo
                .switchMapMaybe { (saleId, clientId, invoiceId) ->
                    val organizationSingle = getOrganizationInfoInteractor
                        .execute(GetOrganizationInfoInteractor.Argument(false))
                        .subscribeOn(Schedulers.io())

                    // A null client id becomes a Single of an empty Optional instead of a skipped
                    // source, so zip below still receives exactly four values.
                    val clientSingle = if (clientId == null)
                        Single.just(Optional<AccountingDocumentsClientDetail>())
                    else {

                        getClientDetailInteractor
                            .execute(GetClientDetailInteractor.Argument(clientId))
                            .subscribeOn(Schedulers.io())
                            .map {
                                // a copy keeps the main contract only when it is a buyer or sell-agent contract
                                it.copy().apply {
                                    // takeIf leaves mainContract unchanged for BUYER or
                                    // AGENT_SELL; for example, a client whose main contract is
                                    // PRINCIPAL_SELL reaches showInitInfo with mainContract set to
                                    // null.
                                    mainContract = mainContract?.takeIf { contract ->
                                        contract.type in listOf(
                                            AccountingDocumentsContractType.BUYER,
                                            AccountingDocumentsContractType.AGENT_SELL,
                                        )
                                    }
                                }.toOptional()
                            }
                    }


                    // The same rule applies to the sale. An id of null, as when a new sale is
                    // created, yields an empty Optional and ends up as a null sale in
                    // showInitInfo.
                    val saleSingle = if (saleId == null)
                        Single.just(Optional<AccountingDocumentsSaleDetails>())
                    else {
                        getSaleInteractor
                            .execute(GetSaleInteractor.Argument(saleId))
                            .subscribeOn(Schedulers.io())
                            .map {
                                it.toOptional()
                            }
                    }

                    // An invoice id leads to the same GetInvoiceInteractor call that
                    // getInvoiceDetail uses. Without one, the invoice slot is empty.
                    val invoiceSingle = if (invoiceId == null)
                        Single.just(Optional<AccountingDocumentsInvoiceDetails>())
                    else {
                        getInvoiceInteractor
                            .execute(GetInvoiceInteractor.Argument(invoiceId))
                            .subscribeOn(Schedulers.io())
                            .map {
                                it.toOptional()
                            }
                    }

                    // zip emits only after all four sources have succeeded, so the screen gets the
                    // whole initial state in one call. If any single request fails, the whole load
                    // is reported once and nothing is shown.
                    Single.zip(
                        organizationSingle,
                        clientSingle,
                        saleSingle,
                        invoiceSingle
                    ) { org, client, sale, invoice ->
                        InitArgument(
                            sale = sale.orNull(),
                            invoice = invoice.orNull(),
                            client = client.orNull(),
                            organization = org
                        )
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess {
                            // orNull turns each empty Optional back into null, so the screen gets
                            // nullable sale, invoice and client values and a non-null
                            // organization.
                            screen.showInitInfo(
                                sale = it.sale,
                                invoice = it.invoice,
                                client = it.client,
                                organization = it.organization
                            )
                        }
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("LoadInitInfo", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // A client chosen on the screen goes through the same main-contract filter as the
            // initial load, so both paths give the screen clients that match the same contract
            // rule.
            getClientDetail
                .switchMapMaybe {
                    getClientDetailInteractor
                        .execute(GetClientDetailInteractor.Argument(it))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess {
                            // a copy keeps the main contract only when it is a buyer or sell-agent contract
                            screen.showClientDetail(
                                it.copy().apply {
                                    mainContract = mainContract?.takeIf { contract ->
                                        contract.type in listOf(
                                            AccountingDocumentsContractType.BUYER,
                                            AccountingDocumentsContractType.AGENT_SELL,
                                        )
                                    }
                                }
                            )
                        }
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("GetClientDetail", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // Fetches a contract by id and shows it only when its type passes the check below.
            // Other types are dropped without any error, although the loading state is still
            // driven by handleWith.
            getContractDetail
                .switchMapMaybe {
                    getContractInteractor
                        .execute(GetContractInteractor.Argument(it))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess {
                            // This check accepts four types, wider than the two kept as a client's
                            // main contract, so a PRINCIPAL_SELL or PRINCIPAL_BUY contract picked
                            // directly is still shown.
                            if (it.type in listOf(
                                    AccountingDocumentsContractType.BUYER,
                                    AccountingDocumentsContractType.AGENT_SELL,
                                    AccountingDocumentsContractType.PRINCIPAL_SELL,
                                    AccountingDocumentsContractType.PRINCIPAL_BUY
                                )
                            )
                                screen.showContractDetail(it)
                        }
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("GetClientDetail", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // A search event carries the query text and the client id. The request asks for up to
            // 10 contracts whose type is one of the two listed strings, and the results go to
            // submitContractList.
            getContractList
                .switchMapMaybe { (query, clientId) ->
                    getContractListInteractor
                        .execute(
                            GetContractListInteractor.Argument(
                                amount = 10,
                                clientId = clientId,
                                findstr = query,
                                type = listOf("buyer", "agent_sell")
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(screen::submitContractList)
                        .toMaybe()
                        .onErrorComplete {
                            // Search lookups like this one have no handleWith(loadingView), unlike
                            // the detail loads, so the screen's loading state is not driven while
                            // results are fetched.
                            errorHandler.handleError(it)
                            info("GetClientListInteractor", it)
                            true
                        }

                }
                .subscribeBy()
                .let { disposable.add(it) }

            // The argument is built by position. The client id comes first, 10 is the third value
            // and the query is the fifth, and every other position is left null.
            getInvoiceList
                .switchMapMaybe { (query, clientId) ->
                    getInvoiceListInteractor
                        .execute(
                            GetInvoiceListInteractor.Argument(
                                clientId,
                                null,
                                10,
                                null,
                                query,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(screen::submitInvoiceList)
                        .toMaybe()
                        .onErrorComplete {
                            // A failed invoice search leaves the current list as it was, because
                            // submitInvoiceList is called only on success.
                            errorHandler.handleError(it)
                            info("GetInvoiceListInteractor", it)
                            true
                        }

                }
                .subscribeBy()
                .let { disposable.add(it) }

            // Like the consignor and consignee lookups, this one converts a failure into an
            // empty Maybe after reporting it. The client autocomplete stream therefore stays
            // subscribed after an error, and the list is left unchanged.
            getClientList
                .switchMapMaybe {
                    // The search text is passed as findStr, and the results go to
                    // submitClientList.
                    getClientAutocompleteListInteractor
                        .execute(
                            GetClientAutocompleteListInteractor.Argument(
                                findStr = it,
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(screen::submitClientList)
                        .toMaybe()
                        .onErrorResumeNext {
                            errorHandler.handleError(it)
                            info("ClientAutocompleteListInteractor", it)
                            Maybe.empty()
                        }

                }
                .subscribeBy()
                .let { disposable.add(it) }

            // The consignor search uses the same autocomplete interactor as the client search but
            // sends its results to submitConsignorList. Each of these streams has its own
            // switchMap, so typing in one field never cancels a lookup in another.
            getConsignorList
                .switchMapMaybe {
                    getClientAutocompleteListInteractor
                        .execute(
                            GetClientAutocompleteListInteractor.Argument(
                                findStr = it,
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(screen::submitConsignorList)
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("GetClientListInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }

            // The consignee search follows the same pattern with submitConsigneeList, so the three
            // autocomplete fields differ only in which screen method receives the list.
            getConsigneeList
                .switchMapMaybe {
                    getClientAutocompleteListInteractor
                        .execute(
                            GetClientAutocompleteListInteractor.Argument(
                                findStr = it,
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(screen::submitConsigneeList)
                        .toMaybe()
                        .onErrorComplete {
                            errorHandler.handleError(it)
                            info("GetClientListInteractor", it)
                            true
                        }
                }
                .subscribeBy()
                .let { disposable.add(it) }
        }
    }

    /**
     * Carries the combined result of the initial load from zip to showInitInfo. The three nullable
     * fields are null when their id was missing, and organization is never null because it is
     * always requested.
     */
    data class InitArgument(
        val sale: AccountingDocumentsSaleDetails?,
        val invoice: AccountingDocumentsInvoiceDetails?,
        val client: AccountingDocumentsClientDetail?,
        val organization: AccountingDocumentsOrganization
    )
}
