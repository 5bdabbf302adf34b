/*
 * Discount type plus amount, where sum is read only for INVOICE.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

data class AccountingDocumentsInvoiceDetailsDiscount(
    val type: AccountingDocumentsInvoiceDetailsDiscountType,
    val sum: Double
)
