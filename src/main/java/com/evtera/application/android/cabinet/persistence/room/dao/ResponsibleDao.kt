/*
 * Stores responsible entries per organization, with replaceItems swapping an organization's whole
 * set in one transaction and get streaming that set.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.Responsible
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface ResponsibleDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(items: List<Responsible>)

    @Query("DELETE FROM responsible WHERE organizationId = :organizationId")
    fun deleteByOrganizationId(organizationId: String)

    @Transaction
    fun replaceItems(organizationId: String, items: ArrayList<Responsible>) {
        deleteByOrganizationId(organizationId)
        insertAll(items)
    }

    /**
     * Re-emits the organization's full list after each change to the responsible table.
     */
    @Query("SELECT * FROM responsible WHERE organizationId = :organizationId")
    fun get(organizationId: String): Flowable<ArrayList<Responsible>>
}
