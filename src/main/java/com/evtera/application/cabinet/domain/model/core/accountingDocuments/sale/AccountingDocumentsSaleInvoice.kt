/*
 * Immutable snapshot of the invoice linked to a sale: id, name, number, date, status, and a
 * dueDate that may be null. The java.util.Date fields are mutable objects that copies of this data
 * class share.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import java.util.Date

data class AccountingDocumentsSaleInvoice(
    val id: AccountingDocumentsInvoiceId,
    val name: String,
    val number: String,
    val date: Date,
    val status: AccountingDocumentsInvoiceStatus,
    val dueDate: Date?,
)
