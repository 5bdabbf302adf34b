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
     * Matches on the id column, so debitId is compared with the history row's own id.
     */
    @Query("DELETE FROM debt_closing_debit_history WHERE id=:debitId")
    fun clearByDebit(debitId: String)
}
