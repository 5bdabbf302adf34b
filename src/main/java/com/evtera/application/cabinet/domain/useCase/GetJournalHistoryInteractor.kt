/*
 * Loads the journal history list for one organization. execute forwards the id to the journal
 * repository and returns its Single as is, so errors reach the subscriber unchanged.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetJournalHistoryInteractor(
    private val journalRepository: JournalRepository
) : Interactor<OrganizationId, Single<ImmutableList<JournalHistory>>> {

    /**
     * The key here is an organization id, not a journal id.
     */
    override fun execute(argument: OrganizationId) = journalRepository.getHistory(
        organizationId = argument
    )
}
