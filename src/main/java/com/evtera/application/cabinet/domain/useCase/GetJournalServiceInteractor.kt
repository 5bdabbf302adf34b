/*
 * Loads a journal's list of services by passing the journal id to the repository's getServices and
 * returning its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalService
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

/**
 * The repository is internal, so code in the same module can read it.
 */
class GetJournalServiceInteractor(
    internal val journalRepository: JournalRepository
) : Interactor<JournalId, Single<ImmutableList<JournalService>>> {

    override fun execute(argument: JournalId) = journalRepository.getServices(
        journalId = argument
    )
}
