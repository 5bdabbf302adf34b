/*
 * Holds one product entry decoded with kotlinx.serialization from an accounting documents API
 * response. Snake_case JSON keys map to camelCase properties through SerialName. Optional fields
 * default to null, so absent keys still decode.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsProductServicePeriodicity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isGroup has no default, so a response without the "group" key fails to decode. isService may be
 * absent and then stays null.
 */
@Serializable
data class AccountingDocumentsProduct(
    val id: String,
    val name: String,
    val code: String,
    val price: Double,
    @SerialName("vendor_code")
    val vendorCode: String? = null,
    @SerialName("unit_id")
    val unitId: String? = null,
    val type: AccountingDocumentsProductType? = null,
    val periodicity: AccountingDocumentsProductServicePeriodicity? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    @SerialName("group")
    val isGroup: Boolean,
    @SerialName("service")
    val isService: Boolean? = null,
)
