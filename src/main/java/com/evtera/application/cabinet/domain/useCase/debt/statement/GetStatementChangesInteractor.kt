/*
 * Passes the repository's stream of statement snapshots for one bank account through unchanged, so
 * subscribers see every update it emits. The check and set interactors in this package read only
 * the first item of this same stream.
 */
package com.evtera.application.cabinet.domain.useCase.debt.statement

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class GetStatementChangesInteractor(
    internal val statementRepository: StatementRepository
) : Interactor<DebtBankAccountId, Flowable<DebtBankStatement>> {
    override fun execute(
        argument: DebtBankAccountId
    ): Flowable<DebtBankStatement> = statementRepository.getChangesStatement(
        id = argument
    )
}
