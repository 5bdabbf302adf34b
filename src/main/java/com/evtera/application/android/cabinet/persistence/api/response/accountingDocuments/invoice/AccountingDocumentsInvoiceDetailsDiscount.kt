/*
 * Holds one invoice-details discount decoded by kotlinx.serialization, pairing an enum kind with a
 * numeric sum.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceDetailsDiscountType
import kotlinx.serialization.Serializable

/**
 * Property names act as the JSON keys, and both are required.
 */
@Serializable
data class AccountingDocumentsInvoiceDetailsDiscount(
    val type: AccountingDocumentsInvoiceDetailsDiscountType,
    val sum: Double,
)
