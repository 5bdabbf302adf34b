package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class CreateApprovalJournalInteractor(
    private val journalRepository: JournalRepository
) : Interactor<CreateApprovalJournalInteractor.Argument, Single<Journal>> {

    /**
     * The Argument is ignored. accountId is always passed as null, and the repository's Single is
     * returned unchanged.
     */
    override fun execute(argument: Argument): Single<Journal> =
        journalRepository.createJournalApproval(
            accountId = null
        )

    /**
     * Has no fields and only fills the Interactor type parameter.
     */
    class Argument
}
