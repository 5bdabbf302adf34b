package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocument
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

/**
 * Sets or clears the suspension of debits for one closing document within an organization. Passing
 * false for isSuspended clears it. Nothing happens until the Completable is subscribed.
 */
class UpdateSuspensionDebitInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<UpdateSuspensionDebitInteractor.Argument, Completable> {

    data class Argument(
        val closingDocument: ClosingDocument,
        val organizationId: OrganizationId,
        val isSuspended: Boolean
    )

    override fun execute(argument: Argument): Completable =
        closingDebitDetailRepository.updateDebitSuspension(
            closingDocument = argument.closingDocument,
            organizationId = argument.organizationId,
            isSuspended = argument.isSuspended
        )
}
