package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class DebtDocumentClosingDebitHistory (
    @PrimaryKey
    @NonNull
    val id: Long,
    val status: DebtDocumentClosingDebitHistoryStatus,
    @Embedded
    val author: DebtDocumentClosingDebitHistoryAuthor,
    val date: Date,
    @Embedded
    val files: DebtDocumentClosingDebitHistoryFiles?,
    @ColumnInfo
    val suspensionDate: Date?,
    @ColumnInfo
    val debitDetailId: String,
)
