/*
 * Streams the closing-document clients of one organization as immutable lists, passing the
 * organization id straight to the repository's getChanges.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * The repository field is internal rather than private, so other code in the same module can reach
 * it through this interactor.
 */
class GetClosingDocumentsChangesInteractor(
    internal val closingDocsRepository: ClosingDocsRepository
) : Interactor<GetClosingDocumentsChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingClient>>> {

    data class Argument(
        val organizationId: OrganizationId
    )

    /**
     * There is no invoke shorthand here, so callers must build an Argument.
     */
    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingClient>> =
        closingDocsRepository.getChanges(
            argument.organizationId
        )
}
