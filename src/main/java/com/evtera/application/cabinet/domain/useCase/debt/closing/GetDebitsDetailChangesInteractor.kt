/*
 * Streams the details of a single debit from the debit-detail repository, one details object per
 * emission rather than a list.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class GetDebitsDetailChangesInteractor(
    internal val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<GetDebitsDetailChangesInteractor.Argument, Flowable<DebtDocumentClosingDebitDetails>> {

    /**
     * The field is named itemId but is handed to the repository as its debitId parameter.
     */
    data class Argument(
        val itemId: ClosingDocumentDebitId
    )

    override fun execute(argument: Argument): Flowable<DebtDocumentClosingDebitDetails> =
        closingDebitDetailRepository.getChangesDebitDetail(
            debitId = argument.itemId
        )

    /**
     * Shorthand that takes the debit id directly.
     */
    operator fun invoke(itemId: ClosingDocumentDebitId) = execute(Argument(itemId))
}
