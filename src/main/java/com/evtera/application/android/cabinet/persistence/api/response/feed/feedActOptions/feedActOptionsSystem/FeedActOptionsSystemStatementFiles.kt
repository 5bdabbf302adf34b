/*
 * Response model that pairs a DebtBankAccount with an approval status, plus an optional date and
 * author. kotlinx.serialization builds it from the decoded payload, and the date text is converted
 * through HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsSystemApprovalStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only account and status must be present. Date and author default to null, so a payload without
 * them still decodes.
 */
@Serializable
data class FeedActOptionsSystemStatementFiles(
    val account: DebtBankAccount,
    val status: FeedActOptionsSystemApprovalStatus,                    // статус
    @Serializable(with = HttpDateSerializer::class)
    val date: Date? = null,
    val author: FeedAuthor? = null
)
