package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetailsHistory

import java.util.ArrayList

/**
 * One closing debit detail with its history entries as a list, and its debit, contract and client
 * as single objects.
 */
class ClosingDetailWithHistory(
        @Embedded val detail: DebtDocumentClosingDebitDetails,
        @Relation val history: ArrayList<DebtDocumentClosingDebitDetailsHistory>,
        @Relation val debit: DebtDocumentClosingDebit,
        @Relation val contract: DebtDocumentClosingContract,
        @Relation val client: DebtDocumentClosingClient
)
