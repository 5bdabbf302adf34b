/*
 * Adds a comment to a journal by passing the journal id and the trimmed text to JournalRepository
 * and returning its Completable.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class AddJournalCommentInteractor(private val journalRepository: JournalRepository) :
    Interactor<AddJournalCommentInteractor.Argument, Completable> {

    data class Argument(val journalId: JournalId, val text: String)

    /**
     * trim drops leading and trailing whitespace, so "  Done \n" is sent as "Done".
     */
    override fun execute(argument: Argument): Completable =
        journalRepository.addComment(argument.journalId, argument.text.trim())
}
