/*
 * Decodes one debit of a debt-closing response, reading its dates through custom HTTP date
 * serializers and its status as an enum.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing

import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class DebtDocumentClosingDebit(
    val id: String,
    val sum: Double,
    @SerialName("paid") val remaining: Double,
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val overdue: Boolean,
    val status: DebtDocumentClosingDebitStatus,
    @Serializable(with = NullableHttpDateSerializer::class) @SerialName("suspension_date") val suspensionDate: Date?,
    @Serializable(with = HttpDateSerializer::class) @SerialName("submission_date") val submissionDate: Date,
)
