package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadJoin
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FeedThreadDao {
    @Query
    fun getListByTopic(token: String, topicId: String): ArrayList<FeedThreadJoin>

    @Query
    @Transaction
    fun getById(token: String, threadId: String): ArrayList<FeedThreadJoin>

    /**
     * Returns null when no thread matches. As a suspend function, it must be called from a
     * coroutine.
     */
    @Query
    @Transaction
    suspend fun findThread(token: String, threadId: String): FeedThreadJoin?

    @Update
    fun updateThreads(threads: ArrayList<FeedThread>)

    /**
     * Emits again whenever an observed table changes. The list and its elements are typed
     * nullable.
     */
    @Query
    @Transaction
    fun getFlowable(token: String): Flowable<ArrayList<FeedThreadJoin?>?>

    @Query
    @Transaction
    fun getFlowableForTopic(token: String, topicId: String): Flowable<ArrayList<FeedThreadJoin>>

    @Query
    @Transaction
    fun getByIdSingle(token: String, threadId: String): Single<ArrayList<FeedThreadJoin>>

    @Query
    @Transaction
    fun getFlowableUserUnreadCount(token: String): Flowable<ArrayList<Long>>

    @Query
    fun getListSingle(token: String): Single<List<FeedThread>?>

    /**
     * This runs inside one transaction, so a failure partway through stores none of the threads.
     */
    @Transaction
    fun insertOrUpdate(feedThreads: List<FeedThread>)

    @Query
    @Transaction
    fun remove(token: String)
}
