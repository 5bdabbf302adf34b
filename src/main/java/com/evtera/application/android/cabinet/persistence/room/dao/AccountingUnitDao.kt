/*
 * Saves accounting units in one transaction and reads them back as RxJava Singles, either all of
 * them or only those with the given ids.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList

@Dao
interface AccountingUnitDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<AccountingDocumentsUnit>)

    @Query("""
        SELECT * FROM accounting_unit
    """)
    fun getAll(): Single<List<AccountingDocumentsUnit>>

    /**
     * Room expands the list into one placeholder per id. An empty list gives IN (), which matches
     * nothing, so the Single emits an empty list.
     */
    @Query("""
        SELECT * FROM accounting_unit WHERE id in (:ids)
    """)
    fun getById(ids: List<String>): Single<List<AccountingDocumentsUnit>>

}
