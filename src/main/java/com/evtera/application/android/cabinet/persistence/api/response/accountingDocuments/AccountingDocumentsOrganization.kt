/*
 * Decodes an organization record from JSON, including nested lists of accounts, stores and
 * shipping methods, with prohibition_date parsed by NullableHttpDateSerializer into a nullable
 * Date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only prohibitionDate has a default, so every other key must be present in the payload or
 * decoding fails.
 */
@Serializable
data class AccountingDocumentsOrganization(
    val id: String,
    val inn: String,
    val name: String,
    @SerialName("prohibition_date")
    @Serializable(NullableHttpDateSerializer::class) val prohibitionDate: Date? = null,
    val accounts: List<AccountingDocumentsAccount>,
    val debt: Double,
    val stores: List<AccountingDocumentsStore>,
    @SerialName("use_shipping") val useShipping: Boolean,
    @SerialName("shipping_methods") val shippingMethods: List<AccountingDocumentsShippingMethod>
) {
    /**
     * Builds an instance with fixed constants, zero debt, shipping enabled and empty lists, so
     * only the given prohibition date varies.
     */
    constructor(prohibitionDate: Date?) :
            this(
                id = "e617cf90-0961-11eb-80ef-9fc964ef1015",
                inn = "1234567",
                name = "OrganizationName",
                prohibitionDate = prohibitionDate,
                accounts = listOf(),
                debt = 0.0,
                stores = listOf(),
                useShipping = true,
                shippingMethods = listOf()
            )
}
