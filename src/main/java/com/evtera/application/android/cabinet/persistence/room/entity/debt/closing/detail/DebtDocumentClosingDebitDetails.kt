package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by debitDetailId; history rows point here through that value, unchecked by Room.
 */
@Entity
class DebtDocumentClosingDebitDetails (
    @PrimaryKey
    @ColumnInfo
    val debitDetailId: String,
    @ColumnInfo
    val contractId: String,
    @ColumnInfo
    val clientId: String,
    val comment: String,
    @ColumnInfo
    val isEdited: Boolean,
)
