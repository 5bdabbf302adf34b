/*
 * Loads the reports attached to a journal by forwarding the journal id to the repository and
 * returning the resulting Single untouched.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetJournalReportsInteractor(
    internal val journalRepository: JournalRepository
) : Interactor<JournalId, Single<ImmutableList<JournalReports>>> {

    /**
     * Errors and empty lists come from getReports unchanged.
     */
    override fun execute(argument: JournalId) = journalRepository.getReports(
        journalId = argument
    )
}
