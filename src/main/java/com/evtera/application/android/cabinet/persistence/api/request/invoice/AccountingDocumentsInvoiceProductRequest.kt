/*
 * Models one invoice product line. When decoding, amount, price, product_id, sum and content must
 * be present, while both discount fields may be absent.
 */
package com.evtera.application.android.cabinet.persistence.api.request.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer also covers the body properties, so invoice_id and unit_id travel with
 * the constructor fields.
 */
@Serializable
class AccountingDocumentsInvoiceProductRequest(
    val amount: Int,
    val price: Double,
    @SerialName("product_id")
    val productId: String,
    val sum: Double,
    val content: String,
    val discount: Double? = null,
    @SerialName("discount_percent")
    val discountPercent: Double? = null,
) {
    // Only set when decoded; the public constructor always leaves these empty.
    @SerialName("invoice_id")
    val invoiceId: String? = null

    @SerialName("unit_id")
    val unitId: String? = null
}
