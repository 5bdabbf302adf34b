/*
 * Creates a contract from an AccountingDocumentsContractNew and emits the
 * AccountingDocumentsContract that the repository returns for it. Argument only wraps the
 * new-contract value; execute unwraps it and forwards it unchanged, adding no validation or error
 * handling.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class AddContractInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<AddContractInteractor.Argument, Single<AccountingDocumentsContract>> {

    /**
     * As a data class, equality and toString come from contractNew alone.
     */
    data class Argument(
        val contractNew: AccountingDocumentsContractNew
    )

    override fun execute(argument: Argument): Single<AccountingDocumentsContract> =
        accountingDocumentsRepository.addContract(
            contractNew = argument.contractNew
        )

}
