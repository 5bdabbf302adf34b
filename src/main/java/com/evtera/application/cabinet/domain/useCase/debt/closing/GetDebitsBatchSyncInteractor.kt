/*
 * Asks the batch repository to sync batch items for the given debit, contract and client ids, and
 * returns its Completable unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class GetDebitsBatchSyncInteractor(
    private val closingDebitBatchRepository: ClosingDebitBatchRepository
) : Interactor<GetDebitsBatchSyncInteractor.Argument, Completable> {

    /**
     * Holds the same three lists as GetDebitsBatchChangesInteractor.Argument but is a separate
     * type, so one cannot be passed where the other is expected.
     */
    data class Argument(
        val debitIds: List<ClosingDocumentDebitId>,
        val contractIds: List<ClosingDocumentContractId>,
        val clientIds: List<ClosingDocumentClientId>
    )

    /**
     * Named arguments keep the debit, contract and client ids from being swapped if the repository's
     * parameter order changes.
     */
    override fun execute(argument: Argument): Completable = closingDebitBatchRepository.sync(
        debitIds = argument.debitIds,
        contractIds = argument.contractIds,
        clientIds = argument.clientIds
    )

    /**
     * The order is debits, contracts, clients. Swapping two of them fails to compile, because each
     * list holds a different id type.
     */
    operator fun invoke(debitIds: List<ClosingDocumentDebitId>, contractIds: List<ClosingDocumentContractId>, clientIds: List<ClosingDocumentClientId>) = execute(Argument(debitIds, contractIds, clientIds))
}
