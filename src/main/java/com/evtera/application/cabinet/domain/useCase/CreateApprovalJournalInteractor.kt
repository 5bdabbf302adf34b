package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class CreateApprovalJournalInteractor(
    private val journalRepository: JournalRepository
) : Interactor<JournalId, Single<Journal>> {

    /**
     * The repository's Single is returned unchanged.
     */
    override fun execute(argument: JournalId): Single<Journal> =
        journalRepository.createJournalApproval(
            journalId = argument
        )
}
