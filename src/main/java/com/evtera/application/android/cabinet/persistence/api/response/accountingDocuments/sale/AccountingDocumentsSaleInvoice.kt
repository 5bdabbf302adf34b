/*
 * Holds one sale invoice as decoded with kotlinx.serialization; both dates are read through
 * HttpDateSerializer, and the JSON key due_date fills dueDate.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dueDate has a default, so an input without due_date still decodes, while any other missing
 * field fails decoding.
 */
@Serializable
data class AccountingDocumentsSaleInvoice(
    val id: String,
    val name: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val status: AccountingDocumentsInvoiceStatus,
    @SerialName("due_date") @Serializable(with = HttpDateSerializer::class) val dueDate: Date? = null,
)
