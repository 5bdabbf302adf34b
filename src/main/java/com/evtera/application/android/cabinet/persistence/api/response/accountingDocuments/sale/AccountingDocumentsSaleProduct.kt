/*
 * Holds one product line of a sale, decoded with kotlinx.serialization, with the JSON key
 * invoice_id read into invoiceId.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name, content and invoiceId default to null and may be absent; product, amount, price and sum
 * are required, and sum is taken as sent rather than computed here.
 */
@Serializable
data class AccountingDocumentsSaleProduct(
    val product: AccountingDocumentsInvoiceProductInfo,
    val name: String? = null,
    val content: String? = null,
    val amount: Int,
    val price: Double,
    val sum: Double,
    @SerialName("invoice_id") val invoiceId: String? = null,
)
