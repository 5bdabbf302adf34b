package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * Presenter for the invoice edit screen. Each stream the screen exposes is wired to one or more
 * interactors, with work on the io scheduler and results passed back to screen methods on the
 * Android main thread. Every subscription is added to the inherited disposable. Every error is
 * given to errorHandler and logged, then swallowed so the screen stream keeps delivering later
 * events.
 */
class EditInvoicePresenter(
    screen: EditInvoiceScreen,
    private val getClientAutocompleteListInteractor: GetClientAutocompleteListInteractor,
    private val changesClientDetailInteractor: ChangesClientDetailInteractor,
    private val getContractListInteractor: GetContractListInteractor,
    private val addInvoiceInteractor: AddInvoiceInteractor,
    private val updateInvoiceInteractor: UpdateInvoiceInteractor,
    private val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    private val getInvoiceInteractor: GetInvoiceInteractor,
    private val getClientInteractor: GetClientDetailInteractor,
    private val getContractInteractor: GetContractInteractor,
    private val replaceSelectedProductListInteractor: ReplaceSelectedProductListInteractor,
    private val getSelectedProductListInteractor: GetSelectedProductListInteractor,
    private val getSaleInteractor: GetSaleInteractor,
    private val errorHandler: ErrorHandler,
) : RxPresenter<EditInvoiceScreen>(screen), AnkoLogger {

    /**
     * The chains below are independent of each other. The initial load, invoice load, client
     * detail and both invoice save chains pass through screen.loadingView. The list searches and
     * the organization info do not.
     */
    override fun onSubscribe() {
        // The base RxPresenter hook runs first, and the subscriptions below are then added to its
        // disposable.
        super.onSubscribe()
        // switchMapMaybe drops an in-flight load when a new sale arrives, so only the latest
        // sale's info reaches showInitInfo.
        screen.loadInitInfo.switchMapMaybe { sale ->
            getSaleInteractor.execute(GetSaleInteractor.Argument(sale))
                .subscribeOn(Schedulers.io())
                .flatMap { saleObj ->
                    val client = getClientInteractor.execute(GetClientDetailInteractor.Argument(saleObj.clientId))

                    // Reading contractId into a local lets the null check below smart-cast it to
                    // non-null for the Argument.
                    val contractId = saleObj.contractId
                    val contract = if (contractId != null) {
                        getContractInteractor.execute(GetContractInteractor.Argument(contractId))
                            .map {
                                // takeIf keeps the fetched contract only for BUYER and AGENT_SELL.
                                // For example, a PRINCIPAL_SELL contract maps to null, toOptional
                                // yields an empty Optional, and showInitInfo receives a null
                                // contract. This is narrower than the four types allowed for the
                                // client's main contract below.
                                it.takeIf { mainContract ->
                                    when (mainContract.type) {
                                        AccountingDocumentsContractType.BUYER -> true
                                        AccountingDocumentsContractType.AGENT_SELL -> true
                                        else -> false
                                    }
                                }.toOptional()
                            }
                    } else {
                        // With no contractId an empty Optional is emitted rather than nothing, so
                        // the zip below still gets a value from both sources and can emit.
                        Single.just(Optional<AccountingDocumentsContract>())
                    }

                    // zip waits for both the client detail and the contract. If either fails, the
                    // whole Single fails, the error reaches onErrorComplete, and nothing is shown.
                    Singles.zip(
                        client,
                        contract
                    ) { first, second ->
                        Triple(
                            saleObj,
                            // the client's main contract is kept only for the allowed contract types
                            first.copy().apply {
                                // Example: a main contract of type PRINCIPAL_BUY is in the list
                                // and stays. Any other type leads to mainContract being set to
                                // null. So does a missing mainContract, whose null type is also
                                // not in the list.
                                if (this.mainContract?.type !in listOf(
                                        AccountingDocumentsContractType.BUYER,
                                        AccountingDocumentsContractType.AGENT_SELL,
                                        AccountingDocumentsContractType.PRINCIPAL_SELL,
                                        AccountingDocumentsContractType.PRINCIPAL_BUY,
                                    )
                                ) {
                                    // The change is made on the object returned by copy(), not on
                                    // first itself.
                                    this.mainContract = null
                                }
                            },
                            second.orNull()
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .handleWith(screen.loadingView)
                .doOnSuccess { (sale, client, contract) ->
                    screen.showInitInfo(sale, client, contract)
                }
                .onErrorComplete {
                    errorHandler.handleError(it)
                    info("LoadInitInfo", it)
                    // Returning true turns the error into completion of this inner Maybe. The
                    // outer switchMapMaybe stream stays alive, so the next loadInitInfo event
                    // still triggers a load.
                    true
                }

        }.subscribeBy().also { disposable.add(it) }


        // Each updateSelectedProducts event reads the current selected product list and passes it
        // to submitSelectedProductList. switchMap drops a read still running when a new event
        // arrives.
        screen.updateSelectedProducts
            .switchMap {
                // take(1) limits the interactor's stream to its first list. Each trigger therefore
                // submits one snapshot, and the inner stream completes instead of staying
                // subscribed to later changes.
                getSelectedProductListInteractor.execute(Unit)
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { newList ->
                        screen.submitSelectedProductList(newList)
                    }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("GetSelectedProductListInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // Writes the list sent by the screen as the new selected product list, through the
        // interactor's repository. switchMapCompletable disposes an unfinished write when a newer
        // list arrives. Nothing is sent back to the screen on success.
        screen.replaceSelectedProducts
            .switchMapCompletable { newList ->
                replaceSelectedProductListInteractor.accountingDocumentsRepository.replaceSelectedProductList(newList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("AddInvoiceInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // Creates the invoice through the repository, then reports success with the returned
        // identity. A second addInvoice event before the first finishes disposes the first
        // request.
        screen.addInvoice
            .switchMapMaybe { addInvoice ->
                addInvoiceInteractor.accountingDocumentsRepository.addInvoice(addInvoice)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess {
                        // template is compared with true, so a null template counts as false.
                        // Adding and updating both report through successUpdateInvoice.
                        screen.successUpdateInvoice(addInvoice.template == true, it.identity)
                    }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("AddInvoiceInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // The event is destructured into the invoice payload and its id, and both are passed to
        // updateInvoice. Success is reported the same way as adding, with null template again
        // counting as false.
        screen.updateInvoice
            .switchMapMaybe { (invoice, id) ->
                updateInvoiceInteractor.accountingDocumentsRepository.updateInvoice(invoice, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { screen.successUpdateInvoice(invoice.template == true, it.identity) }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("UpdateInvoiceInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // This chain is not driven by a screen event. It runs once per onSubscribe, fetching the
        // organization info with Argument(false) and showing it as soon as it arrives.
        getOrganizationInfoInteractor.execute(GetOrganizationInfoInteractor.Argument(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                screen.showOrganizationInfo(it)
            }
            .onErrorComplete { error ->
                errorHandler.handleError(error)
                info("GetOrganizationInfoInteractor", error)
                // On error nothing is shown and the load is not repeated until the presenter
                // subscribes again.
                true
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // Loads an invoice for editing. It fetches the invoice first, then its client and
        // contract, and shows all three together.
        screen.getInvoice
            .switchMapMaybe { invoice ->
                getInvoiceInteractor.execute(GetInvoiceInteractor.Argument(invoice))
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // The already-loaded invoice is wrapped in Single.just only so it can join
                        // the same zip as the client and contract.
                        val invoiceDetails = Single.just(it)

                        val client = getClientInteractor.execute(
                            GetClientDetailInteractor.Argument(
                                it.invoice.clientId
                            )
                        )

                        // Same local copy and smart cast as in the initial load.
                        val contractId = it.invoice.contractId
                        val contract = if (contractId != null) {
                            getContractInteractor.execute(GetContractInteractor.Argument(contractId))
                                .map {
                                    // Same two-type filter as the initial load. A contract of any
                                    // other type becomes an empty Optional, and showInvoice gets
                                    // contract = null.
                                    it.takeIf { mainContract ->
                                        when (mainContract.type) {
                                            AccountingDocumentsContractType.BUYER -> true
                                            AccountingDocumentsContractType.AGENT_SELL -> true
                                            else -> false
                                        }
                                    }.toOptional()
                                }
                        } else {
                            Single.just(Optional<AccountingDocumentsContract>())
                        }

                        // The three-source zip fails if any source fails. The invoice is shown
                        // only when both the client and contract loads succeed; an empty contract
                        // Optional still counts as success.
                        Singles.zip(
                            invoiceDetails,
                            client,
                            contract
                        ) {
                                invoiceR, clientR, contractR ->
                            Triple(invoiceR, clientR, contractR)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { (invoice, client, contract) ->
                        screen.showInvoice(
                            invoiceDetails = invoice,
                            clientDetail = client.copy().also {
                                // Unlike the initial load, the client's main contract is filtered
                                // here in doOnSuccess, on the main thread, just before
                                // showInvoice. The same four types are kept.
                                if (it.mainContract?.type !in listOf(
                                        AccountingDocumentsContractType.BUYER,
                                        AccountingDocumentsContractType.AGENT_SELL,
                                        AccountingDocumentsContractType.PRINCIPAL_SELL,
                                        AccountingDocumentsContractType.PRINCIPAL_BUY,
                                    )
                                ) {
                                    it.mainContract = null
                                }
                            },
                            contract = contract.orNull()
                        )
                    }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("GetClientListInteractor", error)
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // For a chosen client id, loads that client's contracts of four types together with the
        // client detail and shows both at once. The detail interactor returns a stream, so
        // firstOrError takes its first value. If that stream completes empty, the zip fails and
        // the error is handled like any other.
        screen.getClientDetail
            .switchMapMaybe { client ->
                Singles.zip(
                    getContractListInteractor.execute(
                        argument = GetContractListInteractor.Argument(
                            amount = 10,
                            clientId = client,
                            type = listOf(
                                "buyer",
                                "agent_sell",
                                "principal_sell",
                                "principal_buy",
                            )
                        )
                    ),
                    changesClientDetailInteractor.execute(
                        argument = ChangesClientDetailInteractor.Argument(client)
                    )
                        .firstOrError()

                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { (contract, client) ->
                        screen.showClientDetail(
                            clientDetail = client.copy().also {
                            // In the destructured pair, client is the loaded detail and shadows
                            // the client id of the outer lambda. Its main contract is cleared
                            // unless the type is one of the same four used above.
                            if (it.mainContract?.type !in listOf(
                                    AccountingDocumentsContractType.BUYER,
                                    AccountingDocumentsContractType.AGENT_SELL,
                                    AccountingDocumentsContractType.PRINCIPAL_SELL,
                                    AccountingDocumentsContractType.PRINCIPAL_BUY,
                                )
                            ) {
                                it.mainContract = null
                            }
                        }, contracts = contract)
                    }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        info("GetClientDetail", error)
                        // Returning true keeps getClientDetail delivering after a failed load, for
                        // example when firstOrError finds no detail.
                        true
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }

        // Contract search. distinctUntilChanged drops an event equal to the one before it, so the
        // same search text for the same client twice in a row sends one request. switchMapMaybe
        // keeps only the newest search's results, and findstr carries the search text.
        screen.getContractList
            .distinctUntilChanged()
            .switchMapMaybe { (contract, client) ->
                getContractListInteractor.execute(
                    argument = GetContractListInteractor.Argument(
                        amount = 10,
                        clientId = client,
                        findstr = contract,
                        type = listOf(
                            "buyer",
                            "agent_sell",
                            "principal_sell",
                            "principal_buy",
                        )
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { contracts ->
                        screen.submitContractList(contracts)
                    }
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        // A failed search leaves the previously submitted contract list as it was,
                        // since submitContractList is not called.
                        info("GetClientListInteractor", error)
                        true
                    }

            }
            .subscribeBy()
            .also { disposable.add(it) }

        // Client autocomplete. Each search query replaces any unfinished earlier request, and the
        // found clients are submitted to the screen.
        screen.getClientList
            .switchMapMaybe { searchQuery ->
                getClientAutocompleteListInteractor.execute(
                    argument = GetClientAutocompleteListInteractor.Argument(findStr = searchQuery)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { clients ->
                        screen.submitClientList(clients)
                    }
                    .toMaybe()
                    .onErrorResumeNext{ throwable ->
                        errorHandler.handleError(throwable)
                        info("ClientAutocompleteListInteractor", throwable)

                        // Here the Single is first turned into a Maybe, and errors are replaced
                        // with Maybe.empty(). This has the same effect as onErrorComplete in the
                        // other chains: the error is handled and later queries still run.
                        Maybe.empty()
                    }
            }
            .subscribeBy()
            .also { disposable.add(it) }
    }

}
