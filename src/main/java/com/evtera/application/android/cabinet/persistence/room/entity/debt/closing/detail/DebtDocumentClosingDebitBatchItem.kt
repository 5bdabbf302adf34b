package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by debitId, so each debit has at most one batch row.
 */
@Entity
class DebtDocumentClosingDebitBatchItem (
    @PrimaryKey
    @ColumnInfo
    val debitId: String,
    val sum: Double,
    val paid: Double,
    @ColumnInfo
    val contractId: String,
    @ColumnInfo
    val clientId: String,
)
