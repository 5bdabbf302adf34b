/*
 * Describes the product an invoice line refers to, decoded by kotlinx.serialization from
 * snake_case keys.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * unit_id may be missing or null and then stays null, while id, name, vendor_code and service are
 * required.
 */
@Serializable
data class AccountingDocumentsInvoiceProductInfo(
    val id: String,
    val name: String,
    @SerialName("vendor_code") val vendorCode: String,
    @SerialName("unit_id") val unitId: String? = null,
    val service: Boolean,
)
