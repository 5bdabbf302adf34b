/*
 * Builds one filtered, paged invoice-list request for an organization and maps the response
 * through InvoiceListMapper. Unlike the contract list, the page size is required here, and status
 * values are converted to their server form before sending.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.model.ServerDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

import java.util.Date

class InvoiceListFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val clientId: AccountingDocumentsClientId,
    private val contractId: AccountingDocumentsContractId?,
    private val amount: Int,
    private val lastId: AccountingDocumentsInvoiceId?,
    private val findStr: String?,
    private val dateFrom: Date?,
    private val dateTo: Date?,
    private val priceFrom: Long?,
    private val priceTo: Long?,
    private val status: List<AccountingDocumentsInvoiceStatus>?,
    private val template: Boolean?
) : Function<Organization, Any> {
    /**
     * Filters are converted only at apply time: ids are unwrapped, dates become ServerDate when
     * present, and the price bounds pass through unchanged as Long values.
     */
    override fun apply(organization: Organization): Any {
        // Each status is mapped with mapToServer and the results are joined with commas, so a
        // two-status filter becomes one comma-separated string parameter.
        return repository.accountingDocumentsApi.getInvoiceList(
            organization.identity.value,
            clientId.value,
            contractId?.value,
            amount,
            lastId?.value,
            findStr,
            dateFrom?.let { ServerDate(it) },
            dateTo?.let { ServerDate(it) },
            priceFrom,
            priceTo,
            status?.joinToString(",") { it.mapToServer() },
            // only a set template flag is sent; false is left out
            template?.let { if (it) it else null }
        ).map(InvoiceListMapper)
    }
}
