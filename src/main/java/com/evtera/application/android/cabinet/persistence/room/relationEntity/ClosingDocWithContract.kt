/*
 * Room relation result pairing a closing client row, held as closingDoc, with all contracts whose
 * closingDocId equals its id.
 */
package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract

import java.util.ArrayList

data class ClosingDocWithContract(
        @Embedded val closingDoc: DebtDocumentClosingClient,
        @Relation(parentColumn = "id", entityColumn = "closingDocId") val contracts: ArrayList<DebtDocumentClosingContract>
)
