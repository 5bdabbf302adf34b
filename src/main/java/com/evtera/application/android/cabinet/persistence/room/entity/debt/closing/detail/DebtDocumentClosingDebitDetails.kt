/*
 * Room table of per-debit detail rows keyed by debitDetailId, holding a comment and an isEdited
 * flag beside the contract and client ids; history rows refer back through the same id.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DebtDocumentClosingDebitDetails (
    @PrimaryKey
    @ColumnInfo
    @JvmField val debitDetailId: String,
    @ColumnInfo
    @JvmField val contractId: String,
    @ColumnInfo
    @JvmField val clientId: String,
    @JvmField val comment: String,
    @ColumnInfo
    @JvmField val isEdited: Boolean,
)
