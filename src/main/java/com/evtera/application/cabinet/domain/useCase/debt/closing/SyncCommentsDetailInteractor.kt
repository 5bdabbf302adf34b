/*
 * Runs comment syncing for debits through the debit-detail repository and exposes it as a Flowable
 * of Unit, taking no input.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlin.Unit

class SyncCommentsDetailInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository
) : Interactor<Unit, Flowable<Unit>> {

    /**
     * The Unit argument is ignored.
     */
    override fun execute(argument: Unit): Flowable<Unit> =
        closingDebitDetailRepository.syncCommentDebits()
}
