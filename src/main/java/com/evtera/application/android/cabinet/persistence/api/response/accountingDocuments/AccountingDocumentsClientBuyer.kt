/*
 * Decodes one buyer record from JSON into immutable fields; group_id is the only key that may be
 * absent, and then groupId is null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientBuyer(
    val group: Boolean,
    val id: String,
    val name: String,
    val inn: String,
    val debt: Double,
    @SerialName("group_id") val groupId: String? = null
)
