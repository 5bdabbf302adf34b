package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Streams the closing-document clients with the given ids. Each emission is a whole immutable
 * list that observers may keep without copying.
 */
class GetClientsChangesInteractor(
    private val closingDocsRepository: ClosingDocsRepository
) : Interactor<GetClientsChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingClient>>> {

    /**
     * As a data class, two arguments with the same ids compare equal.
     */
    data class Argument(
        val clientIds: List<ClosingDocumentClientId>
    )

    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingClient>> =
        closingDocsRepository.changesClients(
            argument.clientIds
        )

    operator fun invoke(clientIds: List<ClosingDocumentClientId>) = execute(Argument(clientIds))
}
