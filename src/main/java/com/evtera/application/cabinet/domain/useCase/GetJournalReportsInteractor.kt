package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

/**
 * Each execute calls getReports again. This class holds no token and caches no result.
 */
class GetJournalReportsInteractor(
    private val journalRepository: JournalRepository
) : Interactor<GetJournalReportsInteractor.Argument, Single<ImmutableList<JournalReports>>> {

    data class Argument(val sessionToken: SessionToken)

    override fun execute(argument: Argument) = journalRepository.getReports(
        sessionToken = argument.sessionToken
    )
}
