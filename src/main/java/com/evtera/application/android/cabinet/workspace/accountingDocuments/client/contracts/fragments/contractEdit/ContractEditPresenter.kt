/*
 * Connects the contract edit screen's event streams to loading and saving work. Each stream the
 * screen exposes is switch-mapped to a background request, and the result comes back on the main
 * thread to a screen method. Client detail, client autocomplete, contract update, contract
 * creation and initial info loading each run as a separate subscription added to the presenter's
 * disposable. Every inner request passes its error to the error handler, logs it and then swallows
 * it, so a failure never ends the outer stream and the screen can retry by emitting again.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateContractInteractor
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
 * Receives the screen, one interactor per operation and the error handler; the update and add
 * flows reach the repository held by their interactor instead of calling execute.
 */
class ContractEditPresenter(
    screen: ContractEditScreen,
    val getContractInteractor: GetContractInteractor,
    val getClientDetailInteractor: GetClientDetailInteractor,
    val updateContractInteractor: UpdateContractInteractor,
    val addContractInteractor: AddContractInteractor,
    val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    val changesClientDetailInteractor: ChangesClientDetailInteractor,
    val getClientAutocompleteListInteractor: GetClientAutocompleteListInteractor,
    val errorHandler: ErrorHandler
) : RxPresenter<ContractEditScreen>(screen), AnkoLogger {
    override fun onSubscribe() {
        // Base setup runs before the subscriptions below are registered.
        super.onSubscribe()
        screen.run {
            // A new client id cancels the request for the previous id. firstOrError keeps only the
            // first value of the changes stream, and an empty stream turns into an error that is
            // handled below.
            getClientDetail
                .switchMapMaybe { clientId ->
                    changesClientDetailInteractor.execute(ChangesClientDetailInteractor.Argument(clientId))
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess {
                            showClientDetail(it)
                        }
                        .doOnError {
                            // The error is turned into completion after this, which keeps
                            // getClientDetail subscribed; an error reaching switchMapMaybe would
                            // end the outer stream for good.
                            errorHandler.handleError(it)
                            info("GetClientDetail", it)
                        }
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribeBy()
                .also { disposable.add(it) }

            // Each search text replaces the lookup in progress, so only the latest query's results
            // reach submitClientList; no loading view is tied to this request.
            getClientList
                .switchMapMaybe { searchText ->
                    getClientAutocompleteListInteractor.execute(GetClientAutocompleteListInteractor.Argument(findStr = searchText))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            submitClientList(it)
                        }.toMaybe()
                        .onErrorResumeNext {
                            errorHandler.handleError(it)
                            info("ClientAutocompleteListInteractor", it)
                            // Resuming with an empty Maybe ends this search quietly, so later text
                            // still starts new lookups.
                            Maybe.empty()
                        }
                }.subscribeBy()
                .also { disposable.add(it) }

            // The event carries the contract id and the edited contract, which go to the
            // repository in reverse order.
            updateContract
                .switchMapMaybe { (adcId, adcn) ->
                    updateContractInteractor.accountingDocumentsRepository.updateContract(adcn, adcId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // false marks an edit of an existing contract; the add flow below
                            // passes true to the same callback.
                            successUpdateContract(it, false)
                        }
                        .toMaybe()
                        .onErrorComplete { throwable ->
                            errorHandler.handleError(throwable)
                            info("UpdateContractInteractor", throwable)
                            // Returning true completes on every error type, so updateContract
                            // keeps accepting events after a failed save.
                            true
                        }
                }
                .subscribeBy()
                .also { disposable.add(it) }

            // A new contract event cancels an add request that is still running from an earlier
            // event.
            addContract
                .switchMapMaybe { contractNew ->
                    addContractInteractor.accountingDocumentsRepository.addContract(contractNew)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // true tells the shared callback that the contract was just created.
                            successUpdateContract(it, true)
                        }
                        .toMaybe()
                        .onErrorComplete { throwable ->
                            errorHandler.handleError(throwable)
                            info("AddContractInteractor", throwable)
                            // Every error completes, so addContract stays subscribed for another
                            // attempt.
                            true
                        }
                }

                .subscribeBy()
                .also { disposable.add(it) }
            // Either id may be null. A null id yields an empty Optional instead of a request, so
            // the zip still emits once the requests that are present succeed. Example: adcId 7 and
            // clientId null fetch only the organization and the contract, and showInfo gets that
            // contract, a null detail and the organization's prohibitionDate.
            getInfo
                .switchMapMaybe { (adcId, clientId) ->
                    Singles.zip(
                        getOrganizationInfoInteractor.execute(GetOrganizationInfoInteractor.Argument(false))
                            .subscribeOn(Schedulers.io()),
                        clientId
                            ?.let {
                                // Wrapped in Optional because each zipped Single must emit a
                                // non-null value for its slot; orNull unwraps it for showInfo.
                                getClientDetailInteractor.execute(GetClientDetailInteractor.Argument(it))
                                    .subscribeOn(Schedulers.io())
                                    .map { detail -> detail.toOptional() }
                            }
                            ?: Single.just(Optional<AccountingDocumentsClientDetail>()),
                        adcId
                            ?.let {
                                getContractInteractor.execute(GetContractInteractor.Argument(it))
                                    .subscribeOn(Schedulers.io())
                                    .map { contract -> contract.toOptional() }
                            }
                            ?: Single.just(Optional<AccountingDocumentsContract>())
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess { (organization, detail, contract) ->
                            showInfo(contract.orNull(), detail.orNull(), organization.prohibitionDate)
                        }
                        .doOnError {
                            // A failure in any of the three sources fails the whole zip, so
                            // showInfo is not called; the error then becomes completion, which
                            // keeps getInfo alive.
                            errorHandler.handleError(it)
                            info("UpdateInvoiceInteractor", it)
                        }
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribeBy()
                .also { disposable.add(it) }
        }
    }
}
