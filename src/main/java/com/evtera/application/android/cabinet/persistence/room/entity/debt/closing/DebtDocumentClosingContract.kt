package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per contract id; closingDocId links by value only, so Room enforces and cascades
 * nothing.
 */
@Entity
class DebtDocumentClosingContract (
    @PrimaryKey
    val id: String,
    val presentation: String,
    val overdue: Int,
    val debits: Int,
    val done: Int,
    val postponed: Int,
    val position: Int,
    @ColumnInfo
    val closingDocId: String,
)
