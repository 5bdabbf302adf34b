/*
 * Records the approval status of a bank account's statement files, with an optional date and
 * author.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccount
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus

import java.util.Date

/**
 * Account and status are always set, while date and author may be null, so readers must check them
 * first.
 */
data class FeedActOptionsSystemStatementFiles(
    val account: DebtBankAccount,
    val status: FeedActOptionsMessageApprovalStatus,
    val date: Date?,
    val author: FeedAuthor?,
)
