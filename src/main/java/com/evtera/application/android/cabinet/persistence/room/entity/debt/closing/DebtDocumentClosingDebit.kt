/*
 * Room table of debits, each linked to a contract by contractId and holding Double amounts.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room can store the Date fields only through a type converter; only suspensionDate may be null.
 */
@Entity
class DebtDocumentClosingDebit (
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val sum: Double,
    @JvmField val remaining: Double,
    @JvmField val date: Date,
    @JvmField val overdue: Boolean,
    @JvmField val status: DebtDocumentClosingDebitStatus,
    @ColumnInfo
    @JvmField val suspensionDate: Date?,
    @ColumnInfo
    @JvmField val submissionDate: Date,
    @ColumnInfo
    @JvmField val contractId: String,
)
