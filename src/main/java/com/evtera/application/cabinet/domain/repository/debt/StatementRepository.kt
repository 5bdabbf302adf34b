package com.evtera.application.cabinet.domain.repository.debt

import io.reactivex.rxjava3.core.Completable
import java.net.URI
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

/**
 * Statements are reached two ways: getChangesStatement by a single DebtBankAccountId, and
 * getChanges by OrganizationId with a typed ImmutableList result. uploadFiles is scoped to a bank
 * account, not an organization. updateNoCashFlowInterval takes the whole DebtBankStatement rather
 * than an id.
 */
interface StatementRepository {

    /**
     * Get changes statements by bankAccountId
     *
     * @param bankAccountId
     * @return Flowable which emits debtBankStatement
     */
    fun getChangesStatement(id: DebtBankAccountId): Flowable<DebtBankStatement>

    /**
     * Get changes statements
     *
     * @param organizationId
     * @return Flowable which emits debtBankStatement
     */
    fun getChanges(id: OrganizationId): Flowable<ImmutableList<DebtBankStatement>>

    /**
     * Send statements files to server
     *
     * @param files
     * @param bankAccountId
     * @return Completable which emits success or error in sending operation
     */
    fun uploadFiles(uris: ArrayList<URI>, id: DebtBankAccountId): Completable

    /**
     * Update no cash flow interval
     *
     * @param statement
     * @return Completable which emits success or error in updating operation
     */
    fun updateNoCashFlowInterval(statement: DebtBankStatement): Completable
}
