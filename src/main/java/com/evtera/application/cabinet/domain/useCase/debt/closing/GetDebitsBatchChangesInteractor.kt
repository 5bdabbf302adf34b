package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocument
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentBatchType
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Streams the batch items of one closing document, organization and batch type. It reads the same
 * repository that GetDebitsBatchSyncInteractor syncs.
 */
class GetDebitsBatchChangesInteractor(
    private val closingDebitBatchRepository: ClosingDebitBatchRepository
) : Interactor<GetDebitsBatchChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>>> {

    /**
     * Has the same three fields as GetDebitsBatchSyncInteractor.Argument. Both hand these values
     * to ClosingDebitBatchRepository.
     */
    data class Argument(
        val document: ClosingDocument,
        val organizationId: OrganizationId,
        val type: ClosingDocumentBatchType
    )

    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>> =
        closingDebitBatchRepository.changes(
            document = argument.document,
            organizationId = argument.organizationId,
            type = argument.type
        )
}
