/*
 * Declares one Room write that saves a list of accounting stores, run under a single transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore
import java.util.ArrayList

@Dao
interface AccountingOrganizationStoreDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<AccountingDocumentsStore>)

}
