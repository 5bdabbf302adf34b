/*
 * Packs a date, a reason and debit ids into one Argument and hands them by name to
 * updateDebitSuspension, so one date and reason go with the whole list.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable
import java.util.Date

/**
 * Suspends the given debits until a date, for a reason. Nothing happens until the Completable is
 * subscribed.
 */
class UpdateSuspensionDebitInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<UpdateSuspensionDebitInteractor.Argument, Completable> {

    /**
     * The field order is date, reason, ids, and invoke takes its parameters in that same order.
     */
    data class Argument(
        val date: Date,
        val reason: String,
        val debitIds: List<ClosingDocumentDebitId>
    )

    /**
     * Named arguments match each value to the repository parameter of the same name, whatever that
     * parameter order is.
     */
    override fun execute(argument: Argument): Completable =
        closingDebitDetailRepository.updateDebitSuspension(
            date = argument.date,
            reason = argument.reason,
            debitIds = argument.debitIds
        )

    operator fun invoke(date: Date, reason: String, debitIds: List<ClosingDocumentDebitId>) = execute(Argument(date, reason, debitIds))
}
