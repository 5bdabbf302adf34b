/*
 * Holds a bank account, an author and a start and end date, all non-null, unlike the
 * statement-files record.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccount
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

import java.util.Date

data class FeedActOptionsSystemStatementNoCashPeriod(
    val account: DebtBankAccount,
    val author: FeedAuthor,
    val start: Date,
    val end: Date
)
