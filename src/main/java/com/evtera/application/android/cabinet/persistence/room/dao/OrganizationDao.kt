/*
 * Declares the Room access to the organization table: bulk inserts, updates and deletes of lists,
 * a Flowable over all rows, and plain reads by id or of the selected row. insertOrUpdate runs the
 * ignore-on-conflict update before the ignore-on-conflict insert in one transaction, so stored
 * rows change and missing ones are added.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtera.application.android.cabinet.persistence.room.entity.Organization
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface OrganizationDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(organizations: ArrayList<Organization>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateNonStrict(organizations: List<Organization>)

    @Delete
    fun delete(organizations: ArrayList<Organization>)

    /**
     * Re-emits the whole table after any change to organization, not just the changed rows.
     */
    @Query("SELECT * FROM organization")
    fun changes(): Flowable<List<Organization>>

    @Query("SELECT * FROM organization")
    fun getAll(): ArrayList<Organization>

    @Query("SELECT * FROM organization WHERE id=:id")
    fun get(id: String): Organization

    @Query("DELETE FROM organization")
    fun clear()

    /**
     * Returns the selected organization, if any.
     */
    @Query("SELECT * FROM organization WHERE is_selected")
    fun getSelected(): Organization?

    @Transaction
    fun insertOrUpdate(organizations: ArrayList<Organization>) {
        // If either step throws, the transaction rolls both back.
        updateNonStrict(organizations)
        insert(organizations)
    }
}
