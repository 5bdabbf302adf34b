/*
 * Shipping block of a sale accounting document, decoded from JSON with snake_case keys mapped to
 * properties; consignor and consignee share the client base shape.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientBase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so default Json settings require every key to be present, though its
 * value may be null.
 */
@Serializable
data class AccountingDocumentsSaleShipping(
    @SerialName("is_universal_document")
    val isUniversalDocument: Boolean?,
    @SerialName("method_id")
    val methodId: String?,
    @SerialName("address")
    val address: String?,
    @SerialName("tracknumber")
    val trackNumber: String?,
    @SerialName("consignor")
    val consignor: AccountingDocumentsClientBase?,
    @SerialName("consignee")
    val consignee: AccountingDocumentsClientBase?,
)
