/*
 * Fetches contracts for one client. execute unpacks the Argument into the repository's
 * getContractList call using named parameters and returns its Single list unchanged. Only clientId
 * is required; every other filter defaults to null and is passed on as null.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

import java.util.Date

class GetContractListInteractor(private val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetContractListInteractor.Argument, Single<List<AccountingDocumentsContract>>> {
    override fun execute(argument: Argument): Single<List<AccountingDocumentsContract>> {
        // with(argument) lets the fields be read by bare name. Named parameters keep each value
        // bound to the right repository parameter regardless of their order.
        return with(argument) {
            accountingDocumentsRepository.getContractList(
                activeOn = activeOn,
                amount = amount,
                clientId = clientId,
                findStr = findstr,
                groupId = groupId,
                contractId = contractId,
                lastId = lastId,
                type = type
            )
        }
    }

    data class Argument(
        val activeOn: Date? = null,
        val amount: Int? = null,
        val clientId: AccountingDocumentsClientId,
        val findstr: String? = null,
        val groupId: String? = null,
        val contractId: AccountingDocumentsContractId? = null,
        val lastId: AccountingDocumentsContractId? = null,
        val type: List<String>? = null
    )
}
