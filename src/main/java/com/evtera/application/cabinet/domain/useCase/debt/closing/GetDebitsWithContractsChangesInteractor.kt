/*
 * Passes the debit ids to changesWithContracts on the debit-docs repository and returns its stream
 * unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlin.Triple

import kotlinx.collections.immutable.ImmutableList

/**
 * Streams the given debits as Triples of debit, contract and client. The debit type is the same
 * as in GetDebitsChangesByContractsInteractor, but it is keyed by debits instead of contracts.
 */
class GetDebitsWithContractsChangesInteractor(
    private val closingDebitDocsRepository: ClosingDebitDocsRepository
) : Interactor<GetDebitsWithContractsChangesInteractor.Argument, Flowable<ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>>> {

    /**
     * Only debit ids are given, because the contract and client of each debit arrive inside its
     * Triple rather than being requested separately.
     */
    data class Argument(
        val debitIds: List<ClosingDocumentDebitId>
    )

    /**
     * The Triple fields are positional: first is the debit, second the contract, and third the
     * client, as the declared type fixes.
     */
    override fun execute(argument: Argument): Flowable<ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>> =
        closingDebitDocsRepository.changesWithContracts(
            debitIds = argument.debitIds
        )

    /**
     * interactor(debitIds) does the same as execute(Argument(debitIds)).
     */
    operator fun invoke(debitIds: List<ClosingDocumentDebitId>) = execute(Argument(debitIds))
}
