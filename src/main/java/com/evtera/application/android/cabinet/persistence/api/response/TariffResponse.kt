/*
 * Pairs a tariff key with its display name. TariffSerializer, not default enum handling, turns the
 * key into a Tariff value.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.enums.Tariff
import com.evtera.application.android.cabinet.persistence.api.serializers.TariffSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TariffResponse(
    @Serializable(with = TariffSerializer::class)
    val key: Tariff,
    val name: String
)
