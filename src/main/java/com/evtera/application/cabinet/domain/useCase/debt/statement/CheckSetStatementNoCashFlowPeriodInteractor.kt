/*
 * Checks, without changing anything, that a bank account's statement is in a marked no-data period
 * before it may be switched to no cash flow. The first statement from the repository's change
 * stream is checked. A failed check is recorded as an error in a fresh State, and ensure() is then
 * called on that State. If ensure() throws, the exception inside doOnSuccess makes the returned
 * Completable fail.
 */
package com.evtera.application.cabinet.domain.useCase.debt.statement

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtPeriodType
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class CheckSetStatementNoCashFlowPeriodInteractor(
    private val statementRepository: StatementRepository
) : Interactor<DebtBankAccountId, Completable> {
    override fun execute(
        argument: DebtBankAccountId
    ): Completable = statementRepository.getChangesStatement(
        id = argument
    )
        .take(1)
        .singleOrError()
        .doOnSuccess { debtBankStatement ->
            State.EMPTY.mutate {
                // Only a marked no-data period may be switched to "no cash flow"
                if (debtBankStatement.period.type != DebtPeriodType.NO_DATA
                    || !debtBankStatement.period.mark) {
                    // Reached when the type is not NO_DATA, or when it is NO_DATA with mark false.
                    // For example, a NO_DATA period with mark false adds NoDataPeriodNotExist, and
                    // return@mutate leaves the block.
                    return@mutate addError(
                        DebtBankStatement.UpdateNotCashFlowError.NoDataPeriodNotExist
                    )
                }
            }.ensure()
        }
        .ignoreElement()
}
