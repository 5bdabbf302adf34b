package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocument
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentBatchType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

/**
 * Runs the batch sync through ClosingDebitBatchRepository. Nothing runs until the Completable is
 * subscribed, and its errors end it.
 */
class GetDebitsBatchSyncInteractor(
    private val closingDebitBatchRepository: ClosingDebitBatchRepository
) : Interactor<GetDebitsBatchSyncInteractor.Argument, Completable> {

    data class Argument(
        val document: ClosingDocument,
        val organizationId: OrganizationId,
        val type: ClosingDocumentBatchType
    )

    /**
     * Named arguments keep document, organization and type from being swapped if the repository's
     * parameter order changes.
     */
    override fun execute(argument: Argument): Completable = closingDebitBatchRepository.sync(
        document = argument.document,
        organizationId = argument.organizationId,
        type = argument.type
    )
}
