/*
 * Loads borrowing information for one organization from the accounting API and turns it into a
 * domain AccountingBorrowing. Each debt and loan entry is mapped with mapToDomain, and both are
 * frozen into immutable lists.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBorrowing as AccountingBorrowingResponse
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowing
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.BorrowingRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.toImmutableList

class AndroidBorrowingRepository(
    private val accountingApi: AccountingApi,
) : BorrowingRepository {

    override fun get(
        organizationId: OrganizationId,
    ): Single<AccountingBorrowing> =
        accountingApi.getBorrowingInformation(organizationId.value)
            .map { response: AccountingBorrowingResponse ->
                AccountingBorrowing().also { borrowing ->
                    borrowing.debt = response.debt.map {
                        // The response type is imported under an alias because it shares the name
                        // AccountingBorrowing with the domain model built here.
                        it.mapToDomain()
                    }.toImmutableList()
                    // Debt and loan are mapped independently, so an empty loan list leaves loan
                    // empty while debt is still filled.
                    borrowing.loan = response.loan.map {
                        it.mapToDomain()
                    }.toImmutableList()
                }
            }
}
