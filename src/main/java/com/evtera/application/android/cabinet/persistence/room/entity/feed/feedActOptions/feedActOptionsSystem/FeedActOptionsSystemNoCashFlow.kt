/*
 * Marks a period with no cash flow on one bank account.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount
import java.util.Date

/**
 * The account is embedded under account_, and start and end are two separate Date columns that
 * bound the period.
 */
data class FeedActOptionsSystemNoCashFlow(
    @Embedded(prefix = "account_")
    @JvmField val account: DebtBankAccount,
    @JvmField val start: Date,
    @JvmField val end: Date,
)
