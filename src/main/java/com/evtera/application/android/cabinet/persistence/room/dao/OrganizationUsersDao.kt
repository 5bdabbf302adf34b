/*
 * Keeps organization users in organization_user, told apart by three flags. is_current marks the
 * rows read by getMe and getCurrentUser, is_edit the rows read by getEditUsers and removed by
 * clearEditUser, and is_staff=0 selects the rows returned by getAllOrganizationUser.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationUser
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface OrganizationUsersDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(users: List<OrganizationUser>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateNonStrict(users: List<OrganizationUser>)

    @Query("SELECT * FROM organization_user")
    fun changes(): Flowable<List<OrganizationUser>>

    @Query("DELETE FROM organization_user")
    fun clear()

    /**
     * Writes only the id and the flags. When the insert conflicts with an existing row, nothing is
     * written, so an existing user keeps its current flags.
     */
    @Query("INSERT OR IGNORE INTO organization_user (id, is_current, is_staff, is_edit) VALUES (:userId, 1, 0, 0)")
    fun setMe(userId: String)

    @Query("INSERT OR IGNORE INTO organization_user (id, is_current, is_staff, is_edit) VALUES (:userId, 0, 0, 1)")
    fun setEditUser(userId: String)

    /**
     * Removes every row flagged is_edit, whether setEditUser or a bulk insert added it.
     */
    @Query("DELETE FROM organization_user WHERE is_edit=1")
    fun clearEditUser()

    /**
     * Same query as getCurrentUser, but this Single reads once, while getCurrentUser keeps
     * emitting on table changes.
     */
    @Query("SELECT * FROM organization_user WHERE is_current=1")
    fun getMe(): Single<List<OrganizationUser>>

    @Query("SELECT * FROM organization_user WHERE is_edit=1")
    fun getEditUsers(): Single<List<OrganizationUser>>

    /**
     * Emits an empty list, not an error, when no row has this id.
     */
    @Query("SELECT * FROM organization_user WHERE id=:id")
    fun getOrganizationUser(id: String): Single<List<OrganizationUser>>

    @Query("SELECT * FROM organization_user WHERE is_staff=0")
    fun getAllOrganizationUser(): Single<List<OrganizationUser>>

    /**
     * The update changes stored users and the insert then adds the rest. Both roll back together
     * if either throws.
     */
    @Transaction
    fun insertOrUpdateOrganizationUser(users: List<OrganizationUser>) {
        updateNonStrict(users)
        insert(users)
    }

    @Query("SELECT * FROM organization_user WHERE is_current=1")
    fun getCurrentUser(): Flowable<List<OrganizationUser>>
}
