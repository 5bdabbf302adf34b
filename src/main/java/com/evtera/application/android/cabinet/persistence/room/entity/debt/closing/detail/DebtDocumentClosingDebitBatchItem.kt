/*
 * Room table with one row per debit, keyed by debitId, recording its sum and paid amount together
 * with the contract and client it belongs to.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DebtDocumentClosingDebitBatchItem (
    @PrimaryKey
    @ColumnInfo
    @JvmField val debitId: String,
    @JvmField val sum: Double,
    @JvmField val paid: Double,
    @ColumnInfo
    @JvmField val contractId: String,
    @ColumnInfo
    @JvmField val clientId: String,
)
