/*
 * Wraps the batch repository's changes stream in the Interactor contract, carrying the three id
 * lists in one Argument and returning the Flowable untouched.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Streams the batch items of the given debits, contracts and clients. It reads the same
 * repository that GetDebitsBatchSyncInteractor syncs.
 */
class GetDebitsBatchChangesInteractor(
    private val closingDebitBatchRepository: ClosingDebitBatchRepository
) : Interactor<GetDebitsBatchChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>>> {

    /**
     * As a data class, two Arguments are equal only when all three lists are equal. The lists are
     * independent, and what an empty one means is up to the repository.
     */
    data class Argument(
        val debitIds: List<ClosingDocumentDebitId>,
        val contractIds: List<ClosingDocumentContractId>,
        val clientIds: List<ClosingDocumentClientId>
    )

    /**
     * Named arguments bind each list to the parameter of the same name, so reordering the
     * repository's parameters cannot mix the lists up here.
     */
    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>> =
        closingDebitBatchRepository.changes(
            debitIds = argument.debitIds,
            contractIds = argument.contractIds,
            clientIds = argument.clientIds
        )

    /**
     * The positional order is debits, then contracts, then clients.
     */
    operator fun invoke(debitIds: List<ClosingDocumentDebitId>, contractIds: List<ClosingDocumentContractId>, clientIds: List<ClosingDocumentClientId>) = execute(Argument(debitIds, contractIds, clientIds))
}
