/*
 * Fetches an organization's prepayment information from the accounting API and maps it into a
 * domain AccountingPrepayment. The debit and credit entries are each converted separately into
 * immutable lists.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepayment
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.PrepaymentRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.toImmutableList

class AndroidPrepaymentRepository(
    private val accountingApi: AccountingApi
) : PrepaymentRepository {

    override fun get(organizationId: OrganizationId): Single<AccountingPrepayment> = accountingApi.getPrepaymentInformation(
        ufaOrgId = organizationId.value,
    ).map { prepayment ->
        AccountingPrepayment().apply {
            // The domain object is built empty and filled in apply, so debit and credit are
            // settable properties. Each list keeps the order of the API's entries.
            debit = prepayment.debit.map { it.mapToDomain() }.toImmutableList()
            credit = prepayment.credit.map { it.mapToDomain() }.toImmutableList()
        }
    }
}
