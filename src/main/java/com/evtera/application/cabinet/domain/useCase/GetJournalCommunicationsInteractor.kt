package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

/**
 * Passes the journal id straight to getCommunication. The Single is not transformed, so its
 * errors reach the caller as they are.
 */
class GetJournalCommunicationsInteractor(
    internal val journalRepository: JournalRepository
) : Interactor<JournalId,
        Single<ImmutableList<JournalCommunication>>> {

    override fun execute(argument: JournalId) = journalRepository.getCommunication(
        journalId = argument
    )
}
