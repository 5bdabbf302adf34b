/*
 * Declares the Room queries for debit closing details: one-shot and observed lookups of a detail
 * with its history by debit id, a stream of edited rows, and a full wipe. Room generates the
 * implementation. get emits once as a Single, while changes keeps re-emitting as the table
 * changes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails

import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDetailWithHistory
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface ClosingDebitsDetailDao  {

    @Transaction
    fun insertOrUpdate(value: DebtDocumentClosingDebitDetails)

    @Query("SELECT * FROM debt_closing_debit_detail WHERE debit_id=:debitId")
    @Transaction
    fun get(debitId: String): Single<ClosingDetailWithHistory>

    /**
     * WHERE is_edited uses the column as a boolean, so any row holding a non-zero value matches.
     */
    @Query("SELECT * FROM debt_closing_debit_detail WHERE is_edited")
    fun getEdited(): Flowable<List<DebtDocumentClosingDebitDetails>>

    @Query("SELECT * FROM debt_closing_debit_detail WHERE debit_id=:debitId")
    @Transaction
    fun changes(debitId: String): Flowable<ClosingDetailWithHistory>

    @Query("DELETE FROM debt_closing_debit_detail")
    fun clear()
}
