/*
 * Room relation result that resolves one debit batch item into the debit, contract and client it
 * points to; each relation maps a foreign key column on the item to the id of the target row.
 */
package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitBatchItem

/**
 * Each relation is a single object rather than a list, so Room takes one matching row per key.
 */
class ClosingDebitBatchWithContract(
        @Embedded val item: DebtDocumentClosingDebitBatchItem,
        @Relation(parentColumn = "debitId", entityColumn = "id") val debit: DebtDocumentClosingDebit,
        @Relation(parentColumn = "contractId", entityColumn = "id") val contract: DebtDocumentClosingContract,
        @Relation(parentColumn = "clientId", entityColumn = "id") val client: DebtDocumentClosingClient
)
