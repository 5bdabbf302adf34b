/*
 * Holds a system feed payload naming a DebtBankAccount and a start and end Date for the period it
 * covers.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * java.util.Date has no built-in kotlinx.serialization support, so each date field names
 * HttpDateSerializer; nothing here checks that start comes before end.
 */
@Serializable
class FeedActOptionsSystemNoCashFlow(
    val account: DebtBankAccount,
    @Serializable(with = HttpDateSerializer::class) val start: Date,
    @Serializable(with = HttpDateSerializer::class) val end: Date
)
