/*
 * Room table of contracts in a closing document, holding a display string and integer counters.
 * Each row points to its document through closingDocId, which is not declared as a foreign key, so
 * Room does not check it.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DebtDocumentClosingContract (
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val presentation: String,
    @JvmField val overdue: Int,
    @JvmField val debits: Int,
    @JvmField val done: Int,
    @JvmField val postponed: Int,
    @JvmField val position: Int,
    @ColumnInfo
    @JvmField val closingDocId: String,
)
