/*
 * Requests a filtered list of sales for an organization and converts the response to domain sales
 * with SaleListDomainMapper. All filters are fixed at construction. apply turns each filter into
 * the form the API call takes: ids are unwrapped, dates are wrapped in ServerDate, and the status
 * and operation type lists are joined with commas. A filter left null is passed as null.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.model.ServerDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleOperationType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Date

class SaleListMapper(
        private val repository: AndroidAccountingDocumentsRepository,
        private val clientId: AccountingDocumentsClientId?,
        private val contractId: AccountingDocumentsContractId?,
        private val invoiceId: AccountingDocumentsInvoiceId?,
        private val storeId: String?,
        private val amount: Int?,
        private val lastId: AccountingDocumentsSaleId?,
        private val findStr: String?,
        private val dateFrom: Date?,
        private val dateTo: Date?,
        private val priceFrom: Long?,
        private val priceTo: Long?,
        private val invoiceStatus: List<AccountingDocumentsInvoiceStatus>?,
        private val saleStatus: List<AccountingDocumentsSaleStatus>?,
        private val operationType: List<AccountingDocumentsSaleOperationType>?,
        private val template: Boolean?
) : Function<Organization, Single<List<AccountingDocumentsSale>>> {

    /**
     * Every call reads the same constructor filters, so one instance can serve several
     * organizations but always sends the same query apart from ufaOrgId.
     */
    override fun apply(t: Organization): Single<List<AccountingDocumentsSale>> {

        // Invoice statuses go through InvoiceStatusToString, sale statuses through
        // SaleStatusToString, and operation types through an inline lambda. All three use
        // toString, so a list of two statuses whose toString values are X and Y is sent as "X,Y".
        // Because template false is sent the same way as null, a caller cannot use this mapper to
        // ask for only non-template sales.
        return repository.accountingDocumentsApi
                .getSaleList(
                        ufaOrgId = t.identity.value,
                        clientId = clientId?.value,
                        contractId = contractId?.value,
                        invoiceId = invoiceId?.value,
                        storeId = storeId,
                        amount = amount,
                        lastId = lastId?.value,
                        findstr = findStr,
                        dateFrom = dateFrom?.let { ServerDate(it) },
                        dateTo = dateTo?.let { ServerDate(it) },
                        priceFrom = priceFrom,
                        priceTo = priceTo,
                        invoiceStatus = invoiceStatus?.joinToString(",", transform = InvoiceStatusToString()),
                        saleStatus = saleStatus?.joinToString(",", transform = SaleStatusToString()),
                        operationType = operationType?.joinToString(",") { it.toString() },
                        // the template filter is only sent when it is set to true
                        template = if (template == true) true else null)
                .map(SaleListDomainMapper)
    }


}
