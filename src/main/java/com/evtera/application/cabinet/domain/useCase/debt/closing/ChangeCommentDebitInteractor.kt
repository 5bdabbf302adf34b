/*
 * Changes the comment on one closing-document debit by passing its id and the new text to the
 * debit-detail repository and returning that repository's Completable unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class ChangeCommentDebitInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<ChangeCommentDebitInteractor.Argument, Completable> {

    data class Argument(
        val id: ClosingDocumentDebitId,
        val newMessage: String
    )


    override fun execute(argument: Argument): Completable =
        closingDebitDetailRepository.changeCommentDebit(
            argument.id, argument.newMessage
        )

    /**
     * Shorthand that lets callers write interactor(id, text) instead of building an Argument.
     */
    operator fun invoke(id: ClosingDocumentDebitId, newMessage: String) = execute(Argument(id, newMessage))
}
