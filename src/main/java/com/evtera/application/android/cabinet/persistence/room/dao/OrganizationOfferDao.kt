/*
 * Stores organization offers one at a time and exposes a Flowable over the whole
 * organization_offer table, plus a clear. insertOrUpdate runs the ignore-on-conflict update and
 * then the ignore-on-conflict insert in a single transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer

@Dao
interface OrganizationOfferDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(offer: OrganizationOffer)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateNonStrict(offer: OrganizationOffer)

    @Query("SELECT * FROM organization_offer")
    fun changes(): io.reactivex.rxjava3.core.Flowable<List<OrganizationOffer>>

    @Query("DELETE FROM organization_offer")
    fun clear()

    @Transaction
    fun insertOrUpdate(organizationOffer: OrganizationOffer) {
        // The update runs first so an offer that is already stored is changed; the insert then
        // only adds offers the update could not match.
        updateNonStrict(organizationOffer)
        insert(organizationOffer)
    }
}
