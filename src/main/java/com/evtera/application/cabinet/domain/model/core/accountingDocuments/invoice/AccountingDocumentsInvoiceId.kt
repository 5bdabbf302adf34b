/*
 * Typed wrapper with value equality around the invoice's string identifier.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

data class AccountingDocumentsInvoiceId(
    val value: String
)
