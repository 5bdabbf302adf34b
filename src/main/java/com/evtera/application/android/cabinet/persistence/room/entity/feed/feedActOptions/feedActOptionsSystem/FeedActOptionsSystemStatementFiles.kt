/*
 * Reports the approval status of statement files for one bank account, with an optional date and
 * author.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import java.util.Date

/**
 * The account prefix is account exactly as written, and Room prepends it to each account field
 * name unchanged. author is nullable, and Room leaves it null when every author_ column is null.
 */
data class FeedActOptionsSystemStatementFiles(
    @Embedded(prefix = "account")
    @JvmField val account: DebtBankAccount,
    @JvmField val status: FeedActOptionsMessageApprovalStatus,
    @JvmField val date: Date?,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor?,
)
