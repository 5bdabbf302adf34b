/*
 * Describes one invoice as decoded by kotlinx.serialization, mapping snake_case keys such as
 * org_id and due_date to Kotlin properties and parsing both dates through HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field without a default is missing; only contractId and dueDate may be
 * absent, and printedforms must be present even when its list is empty.
 */
@Serializable
data class AccountingDocumentsInvoice(
    val id: String,
    @SerialName("org_id") val orgId: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("contract_id") val contractId: String? = null,
    val name: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val status: AccountingDocumentsInvoiceStatus,
    val sum: Double,
    @SerialName("due_date") @Serializable(with = HttpDateSerializer::class) val dueDate: Date? = null,
    val template: Boolean,
    val printedforms: List<AccountingDocumentsPrintedform>,
)
