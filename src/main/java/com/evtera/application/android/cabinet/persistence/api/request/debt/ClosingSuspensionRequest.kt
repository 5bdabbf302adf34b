/*
 * Serializable data class carrying one debit id, a reason string and a date encoded through
 * HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.request.debt

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class ClosingSuspensionRequest(
    val debitId: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val reason: String
)
