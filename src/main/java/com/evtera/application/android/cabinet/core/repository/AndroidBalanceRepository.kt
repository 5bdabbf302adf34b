/*
 * Fetches either receipts or expenses for one organization, choosing the API call by the requested
 * type. It then converts the response into a domain BalanceChanges whose bank and cash entries are
 * each mapped one by one into immutable lists.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.BalanceRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.toImmutableList

class AndroidBalanceRepository(
    private val accountingApi: AccountingApi,
) : BalanceRepository {

    override fun get(
        organizationId: OrganizationId,
        type: BalanceChangesType,
    ): Single<BalanceChanges> = when (type) {
        BalanceChangesType.RECEIPTS -> accountingApi.getReceipts(organizationId.value)
        BalanceChangesType.EXPENSES -> accountingApi.getExpenses(organizationId.value)
    }.map { accountingBalanceChanges ->
        BalanceChanges().also { balanceChanges ->
            balanceChanges.bank = accountingBalanceChanges.bank.map {
                // Entries keep the order of the response. An empty list gives an empty result
                // rather than an error.
                it.mapToDomain()
            }.toImmutableList()
            balanceChanges.cash = accountingBalanceChanges.cash.map {
                it.mapToDomain()
            }.toImmutableList()
        }
    }
}
