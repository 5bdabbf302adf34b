/*
 * Lists the payment states of an invoice, plus cancelled.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

enum class AccountingDocumentsInvoiceStatus {
    NOT_PAID,
    PAID,
    PARTIALLY_PAID,
    CANCELLED
}
