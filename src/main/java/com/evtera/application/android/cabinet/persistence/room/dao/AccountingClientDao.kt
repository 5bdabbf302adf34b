/*
 * Reads and writes accounting clients through Room. It stores one client record in a single
 * transaction and streams an organization's clients that have a matching row in catalog_change.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClient
import io.reactivex.rxjava3.core.Flowable

@Dao
interface AccountingClientDao {

    @Transaction
    fun insertOrUpdate(response: AccountingClient)

    /**
     * A client row is kept only if catalog_change has a row whose catalog_id equals its
     * organization_id_hash and whose change_hash equals its data_id_hash. A count of zero drops
     * the row.
     */
    @Query("""
        SELECT * FROM accounting_client WHERE organization_id = :organizationId AND
            (SELECT COUNT(*) FROM catalog_change WHERE catalog_id = accounting_client.organization_id_hash AND change_hash = accounting_client.data_id_hash)
                != 0
    """)
    fun changes(organizationId: String): Flowable<AccountingClient>
}
