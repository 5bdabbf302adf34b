/*
 * Fetches customer or vendor invoice information for an organization through AccountingApi and
 * converts it into a domain AccountingInvoices. get translates the domain invoice type into the
 * API's enum of the same name before the call. It then copies the bills and maps the debt and
 * overdue entries with the shared mapToDomain helper.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceBill
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoices
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.InvoicesRepository
import kotlinx.collections.immutable.toImmutableList
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingInvoiceType as AndroidAccountingInvoiceType

class AndroidInvoicesRepository(private val accountingApi: AccountingApi) : InvoicesRepository {

    /**
     * The API expects the organization's raw id as ufaOrgId, so the OrganizationId wrapper is
     * unwrapped with value.
     */
    override fun get(id: OrganizationId, type: AccountingInvoiceType) = accountingApi.getInvoicesInformation(
        type = when (type) {
            // The when covers every domain type without an else branch, so adding a new domain
            // invoice type stops compilation here until it gets an API counterpart.
            AccountingInvoiceType.CUSTOMER -> AndroidAccountingInvoiceType.CUSTOMER
            AccountingInvoiceType.VENDOR -> AndroidAccountingInvoiceType.VENDOR
        },
        ufaOrgId = id.value
    ).map { response ->
        AccountingInvoices().apply {
            // Each bill keeps its caption, key and value unchanged, in the order the response
            // lists them.
            bills = response.bills.map { bill ->
                AccountingInvoiceBill().apply {
                    caption = bill.caption
                    key = bill.key
                    value = bill.value
                }
            }.toImmutableList()
            // Debt and overdue entries go through mapToDomain one by one and end up as immutable
            // lists, like bills.
            debt = response.debt.map { it.mapToDomain() }.toImmutableList()
            overdue = response.overdue.map { it.mapToDomain() }.toImmutableList()
        }
    }
}
