/*
 * Deserializable statement record that joins an organization id, a DebtBankAccount, a
 * DebtBankStatementPeriod and a DebtFileState; the keys org_id, correct_date and act map to
 * differently named properties.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.statement

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * feedAct defaults to null, so input without an act key still decodes; correctDate is converted by
 * HttpDateSerializer.
 */
@Serializable
data class DebtBankStatement(
    @SerialName("org_id")
    val organizationId: String,
    val account: DebtBankAccount,
    val period: DebtBankStatementPeriod,
    val files: DebtFileState,
    val comment: String?,
    @SerialName("correct_date")
    @Serializable(with = HttpDateSerializer::class)
    val correctDate: Date?,
    @SerialName("act")
    val feedAct: FeedAct? = null
)
