/*
 * Room access to stored closing-document contracts: lookups by one or many contract ids, a batch
 * write run as one transaction, and a wipe of the whole table.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract

import io.reactivex.rxjava3.core.Flowable

@Dao
interface ClosingDocContractDao {

	/**
	 * LIMIT 1 makes this return at most one row, and null when no row matches.
	 */
	@Query("SELECT * FROM document_closing_contract WHERE contract_id = :contractId LIMIT 1")
	fun getByContractId(contractId: String): DebtDocumentClosingContract?

	@Query("SELECT * FROM document_closing_contract WHERE contract_id IN(:contractIds)")
	fun getByContractIds(contractIds: ArrayList<String>): Flowable<List<DebtDocumentClosingContract>>

	@Transaction
	fun insertOrUpdate(items: List<DebtDocumentClosingContract>)

	@Query("DELETE FROM document_closing_contract")
	fun clear()
}
