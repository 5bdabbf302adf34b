package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Streams the contracts with the given ids as immutable lists. The Flowable can emit repeatedly,
 * so the subscription must be disposed by its owner.
 */
class GetContractsChangesInteractor(
    private val closingDocsRepository: ClosingDocsRepository
) : Interactor<GetContractsChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingContract>>> {

    data class Argument(
        val contractIds: List<ClosingDocumentContractId>
    )

    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingContract>> =
        closingDocsRepository.changesContracts(
            argument.contractIds
        )

    operator fun invoke(contractIds: List<ClosingDocumentContractId>) = execute(Argument(contractIds))
}
