/*
 * Invoice header record with read-only fields for identifiers, numbering, dates, status, total and
 * printed forms, held by AccountingDocumentsInvoiceDetails through its invoice field.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import java.util.Date

/**
 * contractId and dueDate are nullable, so an invoice may have no contract and no due date.
 */
data class AccountingDocumentsInvoice(
    val id: AccountingDocumentsInvoiceId,
    val orgId: String,
    val clientId: AccountingDocumentsClientId,
    val contractId: AccountingDocumentsContractId?,
    val name: String,
    val number: String,
    val date: Date,
    val status: AccountingDocumentsInvoiceStatus,
    val sum: Double,
    val dueDate: Date?,
    val template: Boolean,
    val printedforms: List<AccountingDocumentsPrintedform>,
)
