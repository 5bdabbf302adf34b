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

    @Query
    fun changes(token: Long): Flowable<File?>

    @Query
    @Transaction
    fun getFileByServerId(serverId: String): ArrayList<File>

    @Query
    @Transaction
    fun getFileByServerIds(serverId: ArrayList<String?>): Single<List<File>>

    @Query
    @Transaction
    fun getByLocalId(localId: Long): Single<File>

    @Query
    @Transaction
    fun deleteCachedFiles(serverId: String)

    /**
     * A Completable does nothing until it is subscribed.
     */
    @Query
    fun remove(serverId: String?, localId: Long): Completable

    /**
     * Moves a row from oldId to newId. oldId may be null.
     */
    @Query
    @Transaction
    fun updateServerId(localId: Long, newId: String, oldId: String?)

    @Insert
    fun insertNonStrict(file: File): Long
}
