/*
 * Stores accounting organizations and looks one up by its inn. The lookup returns a combined
 * AccountingOrganizationWithStore result as an RxJava Single.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganization
import com.evtera.application.android.cabinet.persistence.room.relationEntity.AccountingOrganizationWithStore
import io.reactivex.rxjava3.core.Single

@Dao
interface AccountingOrganizationDao {

    @Transaction
    fun insertOrUpdate(response: AccountingOrganization)

    @Transaction
    @Query("""
        SELECT * FROM accounting_organization WHERE inn = :inn
    """)
    fun getByInn(inn: String): Single<AccountingOrganizationWithStore>;

}
