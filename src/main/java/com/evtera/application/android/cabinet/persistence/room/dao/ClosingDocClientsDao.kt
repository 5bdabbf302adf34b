/*
 * Declares Room access to closing clients; ClosingDocClientsDao_Impl implements it. The two
 * relation queries return Flowables that pair each client with its contracts and re-emit when
 * either table changes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDocWithContract

import io.reactivex.rxjava3.core.Flowable

@Dao
interface ClosingDocClientsDao {

    @Transaction
    fun insertOrUpdate(closingDocuments: List<DebtDocumentClosingClient>)

    /**
     * Blocking lookup that returns null when no client has that id.
     */
    @Query("SELECT * FROM debt_closing WHERE id=:clientId")
    fun getByClientId(clientId: String): DebtDocumentClosingClient?

    @Transaction
    @Query("SELECT * FROM debt_closing WHERE id IN (:clientIds)")
    fun getByClientIds(clientIds: ArrayList<String>): Flowable<MutableList<ClosingDocWithContract>>

    @Transaction
    @Query("SELECT * FROM debt_closing WHERE organization_id=:organizationId")
    fun changes(organizationId: String): Flowable<MutableList<ClosingDocWithContract>>

    @Query("DELETE FROM debt_closing")
    fun clear()
}
