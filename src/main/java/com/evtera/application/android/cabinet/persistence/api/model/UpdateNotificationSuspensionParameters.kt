/*
 * Serializable parameters for a suspension update: reason and until_date are both required, and
 * until_date goes through HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.model

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateNotificationSuspensionParameters(
    val reason: String,
    @SerialName("until_date")
    @Serializable(with = HttpDateSerializer::class)
    val untilDate: Date
)
