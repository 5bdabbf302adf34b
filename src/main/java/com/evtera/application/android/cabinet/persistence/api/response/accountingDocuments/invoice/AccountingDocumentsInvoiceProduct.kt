/*
 * Models one invoice line decoded from JSON, nesting the product's details beside its content,
 * amount, price, sum and discount figures.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name has a default, so only it may be absent; the JSON key discount_percent fills
 * discountPercent.
 */
@Serializable
data class AccountingDocumentsInvoiceProduct(
    val product: AccountingDocumentsInvoiceProductInfo,
    val name: String? = null,
    val content: String,
    val amount: Int,
    val price: Double,
    val sum: Double,
    val discount: Double,
    @SerialName("discount_percent") val discountPercent: Double,
)
