/*
 * Lists where a discount applies: nowhere, per position, or on the invoice.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

enum class AccountingDocumentsInvoiceDetailsDiscountType {
    NONE,
    POSITIONS,
    INVOICE
}
