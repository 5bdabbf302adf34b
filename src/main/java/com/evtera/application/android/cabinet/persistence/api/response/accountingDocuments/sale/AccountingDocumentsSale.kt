/*
 * Holds one sale accounting document decoded with kotlinx.serialization, mapping the snake_case
 * JSON keys to camelCase properties. The date goes through HttpDateSerializer, the status and
 * operation type decode as enums, and each sale carries its printed forms and possibly an invoice.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleOperationType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only storeId and invoice have defaults, so only their keys may be missing from the JSON, and
 * they then become null. Every other key must be present. contractId may hold null but still has
 * no default.
 */
@Serializable
data class AccountingDocumentsSale (
    @SerialName("id"             ) val id           : String,
    @SerialName("org_id"         ) val orgId        : String,
    @SerialName("client_id"      ) val clientId     : String,
    @SerialName("contract_id"    ) val contractId   : String?,
    @SerialName("store_id"       ) val storeId      : String? = null,
    @SerialName("name"           ) val name         : String,
    @SerialName("number"         ) val number       : String,
    @Serializable(with = HttpDateSerializer::class)
    @SerialName("date"           ) val date         : Date,
    @SerialName("status"         ) val status       : AccountingDocumentsSaleStatus,
    @SerialName("sum"            ) val sum          : Double,
    @SerialName("template"       ) val template     : Boolean,
    @SerialName("operation_type" ) val operationType: AccountingDocumentsSaleOperationType,
    @SerialName("comment"        ) val comment      : String,
    @SerialName("printedforms"   ) val printedforms : List<AccountingDocumentsPrintedform>,
    @SerialName("invoice"        ) val invoice      : AccountingDocumentsSaleInvoice? = null,
)
