/*
 * Status history entries for a debit detail, linked by debitDetailId.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The author_ prefix gives columns such as author_id and author_avatarUrl, so the author's id does
 * not clash with the entry's own id column; files adds plain amount and done columns and reads
 * back as null when both are null.
 */
@Entity
class DebtDocumentClosingDebitHistory (
    @PrimaryKey
    @NonNull
    @JvmField val id: Long,
    @JvmField val status: DebtDocumentClosingDebitHistoryStatus,
    @Embedded(prefix = "author_")
    @JvmField val author: DebtDocumentClosingDebitHistoryAuthor,
    @JvmField val date: Date,
    @Embedded
    @JvmField val files: DebtDocumentClosingDebitHistoryFiles?,
    @ColumnInfo
    @JvmField val suspensionDate: Date?,
    @ColumnInfo
    @JvmField val debitDetailId: String,
)
