package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * suspensionDate may be null but submissionDate is required; Room stores Date only through a
 * registered TypeConverter.
 */
@Entity
class DebtDocumentClosingDebit (
    @PrimaryKey
    val id: String,
    val sum: Double,
    val remaining: Double,
    val date: Date,
    val overdue: Boolean,
    val status: DebtDocumentClosingDebitStatus,
    @ColumnInfo
    val suspensionDate: Date?,
    @ColumnInfo
    val submissionDate: Date,
    @ColumnInfo
    val contractId: String,
)
