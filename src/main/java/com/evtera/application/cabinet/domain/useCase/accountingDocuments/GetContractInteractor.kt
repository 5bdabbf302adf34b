/*
 * Loads a single contract by id, forwarding the argument's contract id to the repository and
 * returning its Single as the result.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

/**
 * Holds no state apart from the private repository, so one instance can run execute for any number
 * of arguments.
 */
class GetContractInteractor(private val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetContractInteractor.Argument, Single<AccountingDocumentsContract>> {
    override fun execute(argument: Argument): Single<AccountingDocumentsContract> = accountingDocumentsRepository.getContract(argument.contractId)

    data class Argument(val contractId: AccountingDocumentsContractId)
}
