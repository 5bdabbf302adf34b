/*
 * Declares one Room write that saves a list of accounting shipping methods, run under a single
 * transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod
import java.util.ArrayList

@Dao
interface AccountingOrganizationShippingDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<AccountingDocumentsShippingMethod>)

}
