/*
 * Product type nested in a product. Every field is required, so any missing key fails decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsProductType(
    val id: String,
    val name: String,
    val service: Boolean,
)
