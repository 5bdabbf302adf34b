/*
 * Turns three event streams from the contract detail screen into background requests and renders
 * their results back on the screen. The streams are contract loading, contract updates and file
 * uploads. Each stream goes through switchMapMaybe, so a new event cancels the request still
 * running for the previous one. Every request runs on the io scheduler, is wrapped with the
 * screen's loading view and delivers results on the main thread. Errors are passed to the error
 * handler, logged and turned into an empty result, so the stream keeps listening.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UploadContractFilesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * Works only through the screen's streams and callbacks. All subscriptions are added to the
 * inherited disposable.
 */
class ContractDetailPresenter(
    screen: ContractDetailScreen,
    private val getContractInteractor: GetContractInteractor,
    private val getClientDetailInteractor: GetClientDetailInteractor,
    private val uploadContractFilesInteractor: UploadContractFilesInteractor,
    private val updateContractInteractor: UpdateContractInteractor,
    private val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    private val errorHandler: ErrorHandler
) : RxPresenter<ContractDetailScreen>(screen), AnkoLogger {

    /**
     * The three subscriptions are independent of each other, so their order here does not matter.
     */
    override fun onSubscribe() {
        super.onSubscribe()

        // Each event is a (contractId, contract) pair. This stream calls updateContract on the
        // interactor's accountingDocumentsRepository directly instead of going through an execute
        // method. On success, the screen gets the returned files, or an empty list when files is
        // null. On failure, resetFiles runs first, and then the error handler below runs.
        screen
            .updateFiles
            .switchMapMaybe { (contractId, contract) ->
                updateContractInteractor.accountingDocumentsRepository
                    .updateContract(contract, contractId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { screen.updateFiles(it.files ?: listOf()) }
                    .doOnError { screen.resetFiles() }
                    .toMaybe()
                    .onErrorResumeNext {
                        // Completing empty instead of rethrowing stops the error from reaching
                        // switchMapMaybe. An error there would end the updateFiles subscription,
                        // and the screen's later update events would be ignored.
                        errorHandler.handleError(it)
                        info("UpdateContractInteractor", it)
                        Maybe.empty()
                    }
            }
            .subscribeBy()
            .addTo(disposable)

        // Each event is an (id, files) pair passed to uploadContractFile. The whole upload
        // response goes to showUploadFilesResult.
        screen
            .uploadContractFiles
            .switchMapMaybe { (id, files) ->
                uploadContractFilesInteractor.accountingDocumentsRepository
                    .uploadContractFile(
                        id,
                        files
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        screen.showUploadFilesResult(it)
                    }
                    .toMaybe()
                    .onErrorResumeNext {
                        // Like the update stream, this catches the error so that later uploads
                        // still get handled.
                        errorHandler.handleError(it)
                        info("UploadContractFilesInteractor", it)
                        Maybe.empty()
                    }
            }
            .subscribeBy()
            .addTo(disposable)

        // Loads in two stages: first the contract, then, using its clientId, the client detail and
        // the organization info together. zip emits only after both have succeeded. The map packs
        // the contract, the client detail and the organization's prohibitionDate into a Triple,
        // which doOnSuccess takes apart for showContract.
        screen
            .getContract
            .switchMapMaybe { contractId ->
                getContractInteractor
                    .execute(
                        GetContractInteractor.Argument(
                            contractId
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .flatMap { contract ->
                        Singles
                            .zip(
                                getClientDetailInteractor.execute(
                                    GetClientDetailInteractor.Argument(
                                        contract.clientId
                                    )
                                ),
                                getOrganizationInfoInteractor.execute(
                                    GetOrganizationInfoInteractor.Argument(
                                        false
                                    )
                                )
                            )
                            .subscribeOn(Schedulers.io())
                            .map { (clientDetail, organization) ->
                                Triple(
                                    contract,
                                    clientDetail,
                                    organization.prohibitionDate
                                )
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toMaybe()
                    .doOnSuccess { (contractDetailDto, clientDetailDto, date) ->
                        screen.showContract(
                            contractDetailDto,
                            clientDetailDto,
                            date
                        )
                    }
                    .onErrorComplete {
                        // onErrorComplete runs after doOnSuccess, so showContract is called only
                        // when all three requests succeed. A failure in any of them ends up here.
                        errorHandler.handleError(it)
                        info("GetClientDetailInteractor", it)
                        // Returning true for every error completes the inner Maybe, so the
                        // getContract stream stays subscribed for the next contract id.
                        true
                    }
            }
            .subscribeBy()
            .addTo(disposable)
    }
}
