package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

/**
 * The caller owns subscription and threading, because getHistory's Single is returned without any
 * operators.
 */
class GetJournalHistoryInteractor(
    private val journalRepository: JournalRepository
) : Interactor<GetJournalHistoryInteractor.Argument, Single<ImmutableList<JournalHistory>>> {

    data class Argument(val sessionToken: SessionToken)

    override fun execute(argument: Argument) = journalRepository.getHistory(
        sessionToken = argument.sessionToken
    )
}
