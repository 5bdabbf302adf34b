/*
 * Streams the detail of one accounting-documents client. execute passes the client id to the
 * repository and returns its Flowable unchanged, so how often it emits and when it ends are set by
 * the repository.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class ChangesClientDetailInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<ChangesClientDetailInteractor.Argument, Flowable<AccountingDocumentsClientDetail>> {

    data class Argument(
        val clientId: AccountingDocumentsClientId
    )

    /**
     * Unlike the Single results of the add interactors, a Flowable may emit more than one detail
     * over time, so the subscriber must dispose it to stop receiving.
     */
    override fun execute(argument: Argument): Flowable<AccountingDocumentsClientDetail> =
        accountingDocumentsRepository.changesClientDetail(
            clientId = argument.clientId
        )

}
