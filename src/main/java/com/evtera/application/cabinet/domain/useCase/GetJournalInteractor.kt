/*
 * Fetches one journal by id through the journal repository, adding no caching, mapping or
 * scheduling of its own.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Delegates to getJournal with the caller's journal id and returns that Single unchanged.
 */
class GetJournalInteractor(
    private val journalRepository: JournalRepository
) : Interactor<JournalId, Single<Journal>> {

    /**
     * The return type is inferred from getJournal, so it must stay Single<Journal> to match the
     * Interactor type arguments.
     */
    override fun execute(argument: JournalId) = journalRepository.getJournal(
        journalId = argument
    )
}
