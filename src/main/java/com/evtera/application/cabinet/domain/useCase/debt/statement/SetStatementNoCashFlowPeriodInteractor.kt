/*
 * Switches a bank account's statement period to no cash flow. It reads the first statement from
 * the repository's change stream and hands it to updateNoCashFlowInterval, whose Completable is
 * the result.
 */
package com.evtera.application.cabinet.domain.useCase.debt.statement

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class SetStatementNoCashFlowPeriodInteractor(
    private val statementRepository: StatementRepository
) : Interactor<DebtBankAccountId, Completable> {
    override fun execute(
        argument: DebtBankAccountId
    ): Completable = statementRepository.getChangesStatement(
        id = argument
    )
        .take(1)
        .singleOrError()
        .flatMapCompletable { debtBankStatement ->
            statementRepository.updateNoCashFlowInterval(
                debtBankStatement
            )
        }
}
