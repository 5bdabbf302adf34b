/*
 * Declares Room access to closing debits: a batch upsert, a blocking lookup by id, streams
 * filtered by contract or debit ids that re-emit when the table changes, and full or per-contract
 * deletes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit

import io.reactivex.rxjava3.core.Flowable

@Dao
interface ClosingDebitsDocDao{

    @Transaction
    fun insertOrUpdate(value: List<DebtDocumentClosingDebit>)

    /**
     * Runs synchronously and returns null when no row has that id. Room rejects such a call on the
     * main thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM debt_closing_debit WHERE id=:debitId")
    fun getByDebitId(debitId: String): DebtDocumentClosingDebit?

    @Query("SELECT * FROM debt_closing_debit WHERE contract_id IN(:contractIds)")
    fun changesByContract(contractIds: ArrayList<String>): Flowable<List<DebtDocumentClosingDebit>>

    @Query("SELECT * FROM debt_closing_debit WHERE id IN(:debitIds)")
    fun changesByDebit(debitIds: ArrayList<String>): Flowable<List<DebtDocumentClosingDebit>>

    @Query("DELETE FROM debt_closing_debit")
    fun clear()

    @Query("DELETE FROM debt_closing_debit WHERE contract_id = :contractId")
    fun clearByContract(contractId: String)
}
