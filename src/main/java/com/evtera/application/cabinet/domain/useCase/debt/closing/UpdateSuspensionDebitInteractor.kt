package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable
import java.util.Date

/**
 * Sets or clears the suspension of debits for one closing document within an organization. Passing
 * false for isSuspended clears it. Nothing happens until the Completable is subscribed.
 */
class UpdateSuspensionDebitInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<UpdateSuspensionDebitInteractor.Argument, Completable> {

    data class Argument(
        val date: Date,
        val reason: String,
        val debitIds: List<ClosingDocumentDebitId>
    )

    override fun execute(argument: Argument): Completable =
        closingDebitDetailRepository.updateDebitSuspension(
            date = argument.date,
            reason = argument.reason,
            debitIds = argument.debitIds
        )
}
