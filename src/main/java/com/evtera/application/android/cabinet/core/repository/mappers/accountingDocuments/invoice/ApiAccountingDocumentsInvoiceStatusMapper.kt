/*
 * Converts an API invoice status to the domain status, one constant for each constant.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus as ApiAccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus

fun ApiAccountingDocumentsInvoiceStatus.mapToDomain(): AccountingDocumentsInvoiceStatus = when(this){
    ApiAccountingDocumentsInvoiceStatus.NOT_PAID -> AccountingDocumentsInvoiceStatus.NOT_PAID
    ApiAccountingDocumentsInvoiceStatus.PAID -> AccountingDocumentsInvoiceStatus.PAID
    // API PARTIALLY maps to domain PARTIALLY_PAID, the reverse of the request mapper. The when
    // lists every API constant with no else, so a new constant fails to compile here.
    ApiAccountingDocumentsInvoiceStatus.PARTIALLY -> AccountingDocumentsInvoiceStatus.PARTIALLY_PAID
    ApiAccountingDocumentsInvoiceStatus.CANCELLED ->  AccountingDocumentsInvoiceStatus.CANCELLED
}
