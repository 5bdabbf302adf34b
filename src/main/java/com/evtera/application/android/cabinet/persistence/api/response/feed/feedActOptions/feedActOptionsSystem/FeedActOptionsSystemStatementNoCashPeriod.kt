/*
 * Response model for a date range tied to a DebtBankAccount and an author, with both start and end
 * decoded through HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * No field has a default, so decoding throws if any one is missing. Start and end are kept exactly
 * as received.
 */
@Serializable
data class FeedActOptionsSystemStatementNoCashPeriod(
    val account: DebtBankAccount,
    val author: FeedAuthor,                                      // автор
    @Serializable(with = HttpDateSerializer::class)
    val start: Date,
    @Serializable(with = HttpDateSerializer::class)
    val end: Date
)
