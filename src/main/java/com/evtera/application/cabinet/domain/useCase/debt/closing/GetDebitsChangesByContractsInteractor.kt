/*
 * Streams the debits belonging to the given contracts from the debit-docs repository as immutable
 * lists, forwarding the contract ids unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Being internal, this repository field is visible to other code in the same module.
 */
class GetDebitsChangesByContractsInteractor(
    internal val closingDebitDocsRepository: ClosingDebitDocsRepository
) : Interactor<GetDebitsChangesByContractsInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingDebit>>> {

    /**
     * As a data class over one list, two Arguments are equal when their lists are. There is no
     * invoke shorthand, so callers go through execute.
     */
    data class Argument(
        val contractIds: List<ClosingDocumentContractId>
    )

    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingDebit>> =
        closingDebitDocsRepository.changesByContracts(
            contractIds = argument.contractIds
        )
}
