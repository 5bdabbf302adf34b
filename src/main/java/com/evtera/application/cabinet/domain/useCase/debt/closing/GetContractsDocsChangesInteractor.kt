/*
 * Streams closing-document clients for debt closing from the repository, and the argument carries
 * no data.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class GetContractsDocsChangesInteractor(
    private val closingDocsRepository: ClosingDocsRepository
) : Interactor<GetContractsDocsChangesInteractor.Argument, Flowable<ImmutableList<DebtDocumentClosingClient>>> {

    /**
     * This is a plain class with no fields, so any instance works, and each instance is distinct
     * under equals because execute never reads it.
     */
    class Argument

    override fun execute(argument: Argument): Flowable<ImmutableList<DebtDocumentClosingClient>> =
        closingDocsRepository.getChangesDebtClosing()
}
