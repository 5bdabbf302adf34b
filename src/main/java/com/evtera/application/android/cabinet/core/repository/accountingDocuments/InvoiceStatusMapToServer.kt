package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus as ApiAccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus

/**
 * The server's name of an invoice status, as the invoice list filter sends it.
 */
fun AccountingDocumentsInvoiceStatus.mapToServer(): String = when (this) {
    AccountingDocumentsInvoiceStatus.NOT_PAID -> ApiAccountingDocumentsInvoiceStatus.NOT_PAID
    AccountingDocumentsInvoiceStatus.PAID -> ApiAccountingDocumentsInvoiceStatus.PAID
    AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> ApiAccountingDocumentsInvoiceStatus.PARTIALLY
    AccountingDocumentsInvoiceStatus.CANCELLED -> ApiAccountingDocumentsInvoiceStatus.CANCELLED
}.name
