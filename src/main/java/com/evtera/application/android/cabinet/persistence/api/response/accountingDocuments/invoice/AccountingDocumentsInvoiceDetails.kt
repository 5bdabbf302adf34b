/*
 * Holds one invoice's details as decoded by kotlinx.serialization. The snake_case keys org_id,
 * client_id, contract_id and due_date map onto camelCase properties, and both dates are converted
 * by HttpDateSerializer. Nested lists and objects use their own serializable types.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only contractId, dueDate and account have defaults and may be absent from the input. Any other
 * missing key makes decoding fail with a missing-field error.
 */
@Serializable
data class AccountingDocumentsInvoiceDetails(
    val id: String,
    @SerialName("org_id") val orgId: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("contract_id") val contractId: String? = null,
    val name: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val status: AccountingDocumentsInvoiceStatus,
    val sum: Double,
    @Serializable(with = HttpDateSerializer::class)
    @SerialName("due_date") val dueDate: Date? = null,
    val template: Boolean,
    val printedforms: List<AccountingDocumentsPrintedform>,
    val paid: Double,
    val discount: AccountingDocumentsInvoiceDetailsDiscount,
    val comment: String,
    val products: List<AccountingDocumentsInvoiceProduct>,
    val account: AccountingDocumentsAccount? = null,
    val sales: List<AccountingDocumentsInvoiceSale>,
)
