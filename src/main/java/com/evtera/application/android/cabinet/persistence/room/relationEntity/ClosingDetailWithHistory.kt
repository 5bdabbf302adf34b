/*
 * Room relation result for a closing debit detail, loading its history rows and the debit,
 * contract and client it refers to in a single read.
 */
package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory

import java.util.ArrayList

/**
 * The detail's debitDetailId serves two joins: it matches history rows on their own debitDetailId
 * and matches the debit on its id. contractId and clientId each select one row by id, while
 * history is a list and may be empty.
 */
class ClosingDetailWithHistory(
        @Embedded val detail: DebtDocumentClosingDebitDetails,
        @Relation(parentColumn = "debitDetailId", entityColumn = "debitDetailId") val history: ArrayList<DebtDocumentClosingDebitHistory>,
        @Relation(parentColumn = "debitDetailId", entityColumn = "id") val debit: DebtDocumentClosingDebit,
        @Relation(parentColumn = "contractId", entityColumn = "id") val contract: DebtDocumentClosingContract,
        @Relation(parentColumn = "clientId", entityColumn = "id") val client: DebtDocumentClosingClient
)
