/*
 * Gives Room access to the file table, where rows are found by the server id column or by
 * local_id. changes streams the rows for one local_id, and updateServerId re-keys a row by its
 * local_id.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.file.File
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FileDao {

    @Transaction
    fun insertOrUpdate(files: List<File>)

    @Query("SELECT * FROM file WHERE local_id=:token")
    fun changes(token: Long): Flowable<List<File>>

    @Query("SELECT * FROM file WHERE id=:serverId LIMIT 1")
    @Transaction
    fun getFileByServerId(serverId: String): ArrayList<File>

    @Query("SELECT * FROM file WHERE id IN (:serverId)")
    @Transaction
    fun getFileByServerIds(serverId: ArrayList<String>): Single<List<File>>

    @Query("SELECT * FROM file WHERE local_id=:localId LIMIT 1")
    @Transaction
    fun getByLocalId(localId: Long): Single<List<File>>

    /**
     * Matches on local_uri, not id, and clears only that column, so the row itself stays.
     */
    @Query("UPDATE file SET local_uri=NULL WHERE local_uri=:serverId")
    @Transaction
    fun deleteCachedFiles(serverId: String)

    /**
     * Removes rows that match either key; a null serverId makes id=NULL never true, so only
     * local_id selects rows then.
     */
    @Query("DELETE FROM file WHERE id=:serverId or local_id=:localId")
    fun remove(serverId: String?, localId: Long): Completable

    /**
     * Keeps oldId in the uri column while id takes newId.
     */
    @Query("UPDATE file SET id=:newId, uri=:oldId  WHERE local_id=:localId")
    @Transaction
    fun updateServerId(localId: Long, newId: String, oldId: String?)

    /**
     * Uses Room's default abort-on-conflict strategy and returns the new row id.
     */
    @Insert
    fun insertNonStrict(file: File): Long
}
