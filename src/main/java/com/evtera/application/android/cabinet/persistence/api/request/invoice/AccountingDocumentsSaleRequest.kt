/*
 * Describes a sale document as a kotlinx.serialization model, where each property maps to the
 * snake_case key in its @SerialName. Services and products share one line-item type, and shipping
 * nests a ShippingRequest that is serialized the same way.
 */
package com.evtera.application.android.cabinet.persistence.api.request.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleOperationType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property is nullable, but only date has a default, so a caller must pass all the others,
 * even as null. Date has no built-in kotlinx serializer, so date goes through HttpDateSerializer.
 */
@Serializable
class AccountingDocumentsSaleRequest (

    @SerialName("client_id")
    val clientId: String?,

    @SerialName("contract_id")
    val contractId: String?,

    @SerialName("store_id")
    val storeId: String?,

    @SerialName("services")
    val services: List<AccountingDocumentsInvoiceProductRequest>?,

    @SerialName("products")
    val products: List<AccountingDocumentsInvoiceProductRequest>?,

    @SerialName("operation_type")
    val operationType: AccountingDocumentsSaleOperationType?,

    @SerialName("account_id")
    val accountId: String?,

    @SerialName("comment")
    val comment: String?,

    @SerialName("date")
    @Serializable(with = HttpDateSerializer::class)
    val date: Date? = null,

    @SerialName("invoice_id")
    val invoiceId: String?,

    @SerialName("shipping")
    val shipping: ShippingRequest?,

    @SerialName("status")
    val status: AccountingDocumentsSaleStatus?,

    @SerialName("sum")
    val sum: Double?,

    @SerialName("template")
    val template: Boolean?,
)
