/*
 * Loads the units of a journal. execute hands the journal id to getUnits and returns that Single
 * without transforming it, so errors reach the subscriber as emitted.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetJournalUnitsInteractor(
    internal val journalRepository: JournalRepository
) : Interactor<JournalId, Single<ImmutableList<JournalUnit>>> {

    /**
     * The interactor caches no result between calls.
     */
    override fun execute(argument: JournalId) = journalRepository.getUnits(
        journalId = argument,
    )
}
