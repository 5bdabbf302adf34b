/*
 * Holds the decoded details of one sale accounting document from an API response, using
 * kotlinx.serialization. Snake_case JSON keys map to camelCase properties through SerialName, the
 * date is read by HttpDateSerializer, and nested lists carry printed forms, products, services and
 * files.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleOperationType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Under default Json settings, only invoice and account may be missing from the payload, since
 * they alone have defaults. Every other property is required, including the nullable contractId
 * and storeId, and a missing key fails decoding. Services reuse the product type.
 */
@Serializable
data class AccountingDocumentsSaleDetails(
    val id: String,
    @SerialName("org_id") val orgId: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("contract_id") val contractId: String?,
    @SerialName("store_id") val storeId: String?,
    val name: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val status: AccountingDocumentsSaleStatus,
    val sum: Double,
    val template: Boolean,
    @SerialName("operation_type") val operationType: AccountingDocumentsSaleOperationType,
    val comment: String,
    val printedforms: List<AccountingDocumentsPrintedform>,
    val invoice: AccountingDocumentsSaleInvoice? = null,
    val paid: Double,
    val shipping: AccountingDocumentsSaleShipping,
    val products: List<AccountingDocumentsSaleProduct>,
    val services: List<AccountingDocumentsSaleProduct>,
    val files: List<NewFile>,
    val account: AccountingDocumentsAccount? = null
)
