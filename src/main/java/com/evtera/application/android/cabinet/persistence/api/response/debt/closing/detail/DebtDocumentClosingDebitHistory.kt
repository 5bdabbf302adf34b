/*
 * Describes one entry in a debt-closing debit history, decoded with kotlinx.serialization. Its
 * dates are parsed through custom HTTP-date serializers.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail

import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The date field is required and is parsed by HttpDateSerializer. The files and suspensionDate
 * fields default to null when missing, and suspensionDate is read from the suspension_date key.
 */
@Serializable
class DebtDocumentClosingDebitHistory(
    val status: DebtDocumentClosingDebitHistoryStatus,
    val author: DebtDocumentClosingDebitHistoryAuthor,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val files: DebtDocumentClosingDebitHistoryFiles? = null,
    @SerialName("suspension_date")
    @Serializable(with = NullableHttpDateSerializer::class)
    val suspensionDate: Date? = null,
)
