/*
 * Holds the invoice list's filter choices: optional date and sum ranges, a template flag and three
 * payment-status checkboxes that getPaidParams folds into one status list.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.library.commons.nullIfEmpty

import java.util.Date

data class FilterParams(
    var dateFrom: Date? = null,
    var dateTo: Date? = null,
    var sumFrom: Long? = null,
    var sumTo: Long? = null,
    var isTemplate: Boolean? = null,
    var isPaid: Boolean = false,
    var isNotPaid: Boolean = false,
    var isPartially: Boolean = false,
) : BaseFilterParams() {

    /**
     * Adds one status per checked box in the order PAID, NOT_PAID, PARTIALLY_PAID, e.g. isPaid and
     * isPartially give [PAID, PARTIALLY_PAID]. The list then goes through nullIfEmpty, hence the
     * nullable result.
     */
    fun getPaidParams(): List<AccountingDocumentsInvoiceStatus>? {
        val list = mutableListOf<AccountingDocumentsInvoiceStatus>()
        if (isPaid) list.add(AccountingDocumentsInvoiceStatus.PAID)
        if (isNotPaid) list.add(AccountingDocumentsInvoiceStatus.NOT_PAID)
        if (isPartially) list.add(AccountingDocumentsInvoiceStatus.PARTIALLY_PAID)
        return list.nullIfEmpty()
    }
}
