/*
 * Sends an edited contract to the repository. It pairs the new contract data with the id of the
 * contract to change and returns the repository's Single of the resulting contract. No logic sits
 * between the caller and the repository, and the work runs only when the returned Single is
 * subscribed.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The repository is internal, so it is visible to the rest of the module.
 */
class UpdateContractInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<UpdateContractInteractor.Argument, Single<AccountingDocumentsContract>> {

    override fun execute(
        argument: Argument
    ): Single<AccountingDocumentsContract> {
        // The new data comes first and the id second, matching the declaration order in Argument.
        return accountingDocumentsRepository.updateContract(
            argument.contractNew,
            argument.contractId
        )
    }

    /**
     * Both fields are required and have no defaults, so an update cannot be built without a target
     * id.
     */
    data class Argument(
        val contractNew: AccountingDocumentsContractNew,
        val contractId: AccountingDocumentsContractId,
    )
}
