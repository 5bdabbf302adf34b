/*
 * Loads one client's detail record. The client id in the argument goes straight to the repository,
 * and its Single is returned without mapping or error handling.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetClientDetailInteractor(private val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetClientDetailInteractor.Argument, Single<AccountingDocumentsClientDetail>> {
    override fun execute(argument: Argument): Single<AccountingDocumentsClientDetail> = accountingDocumentsRepository.getClientDetail(argument.clientId)

    /**
     * Wraps the id in an Argument, so this use case matches the Interactor shape of one argument
     * in and one result out.
     */
    data class Argument(val clientId: AccountingDocumentsClientId)
}
