/*
 * JSON model of a notification suspension: organization_id is required, while date, reason and
 * status fall back to null when missing, and date is parsed by NullableHttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.model

import com.evtera.application.android.cabinet.persistence.api.enums.SuspensionStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSuspension(
    @SerialName("organization_id")
    val organizationId: String,
    @Serializable(NullableHttpDateSerializer::class)
    val date: Date? = null,
    val reason: String? = null,
    val status: SuspensionStatus? = null
)
