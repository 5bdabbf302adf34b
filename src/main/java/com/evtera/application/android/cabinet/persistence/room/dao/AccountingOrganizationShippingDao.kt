package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganizationShipping
import java.util.ArrayList

@Dao
interface AccountingOrganizationShippingDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<AccountingOrganizationShipping>)

}
