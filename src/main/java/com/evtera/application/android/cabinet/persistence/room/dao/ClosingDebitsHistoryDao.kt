package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory

@Dao
interface ClosingDebitsHistoryDao {

    @Transaction
    fun insertOrUpdate(value: ArrayList<DebtDocumentClosingDebitHistory>)

    @Query("DELETE FROM debt_closing_debit_history")
    fun clear()

    /**
     * Matches on the debit_detail_id column, so every history entry of that debit is removed.
     */
    @Query("DELETE FROM debt_closing_debit_history WHERE debit_detail_id=:debitId")
    fun clearByDebit(debitId: String)
}
