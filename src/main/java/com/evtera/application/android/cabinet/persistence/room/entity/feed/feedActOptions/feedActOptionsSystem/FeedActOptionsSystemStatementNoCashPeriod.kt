/*
 * Describes a period of a statement with no cash on one bank account, with the author and the
 * start and end dates.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * account uses the prefix account as written, unlike account_ in FeedActOptionsSystemNoCashFlow,
 * and Room prepends it to each field name. author is required here.
 */
data class FeedActOptionsSystemStatementNoCashPeriod(
    @Embedded(prefix = "account")
    @JvmField val account: DebtBankAccount,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val start: Date,
    @JvmField val end: Date,
)
