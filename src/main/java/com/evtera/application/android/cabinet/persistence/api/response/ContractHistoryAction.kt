/*
 * Decodes one contract history entry from JSON, mapping the org_id key to organizationId and
 * handing date and action parsing to their own serializers.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.serializers.HistoryActionSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being a data class, two entries compare equal when all five fields match.
 */
@Serializable
data class ContractHistoryAction(
    @SerialName("org_id")
    val organizationId: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val form: String,
    @Serializable(with = HistoryActionSerializer::class)
    val action: HistoryAction,
    val text: String,
)
