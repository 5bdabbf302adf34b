/*
 * Serializable organization contract that is decoded from an API response, carrying a status, a
 * tariff, an optional date in HTTP format, an offer flag, a margin and a payment file.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization

import com.evtera.application.android.cabinet.persistence.api.enums.ContractStatus
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.TariffResponse
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because date, margin and payment default to null, JSON may omit them, and the JSON key is_offer
 * fills isOffer.
 */
@Serializable
data class OrganizationContract(
    val status: ContractStatus,
    val tariff: TariffResponse,
    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date? = null,
    @SerialName("is_offer")
    val isOffer: Boolean,
    val margin: Double? = null,
    val payment: NewFile? = null,
) {
    /**
     * Builds a contract from a tariff, a date and an offer flag, always setting status to SERVICE,
     * margin to 1.8 and payment to null.
     */
    constructor(
        tariff: TariffResponse,
        date: Date?,
        isOffer: Boolean,
    ) : this(
        status = ContractStatus.SERVICE,
        tariff = tariff,
        date = date,
        isOffer = isOffer,
        margin = 1.8,
        payment = null
    )
}
