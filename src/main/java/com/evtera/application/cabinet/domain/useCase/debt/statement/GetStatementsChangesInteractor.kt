/*
 * Passes an organization's id to the repository and returns its stream of statement lists
 * unchanged. Each item is an immutable list of statements.
 */
package com.evtera.application.cabinet.domain.useCase.debt.statement

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

class GetStatementsChangesInteractor(
    internal val statementRepository: StatementRepository
) : Interactor<GetStatementsChangesInteractor.Argument, Flowable<ImmutableList<DebtBankStatement>>> {
    data class Argument(
        val organizationId: OrganizationId
    )

    /**
     * Only the organization id is read. No filtering, ordering or limit is applied here, so empty
     * lists and repeated identical lists reach subscribers as the repository emits them.
     */
    override fun execute(
        argument: Argument
    ): Flowable<ImmutableList<DebtBankStatement>> = statementRepository.getChanges(
        argument.organizationId
    )
}
