/*
 * Gives Room access to the feed_thread table, and every query and delete is limited to rows whose
 * organization_id equals the token argument. Reads come in several forms: plain lists, a suspend
 * lookup, Single for one-shot asynchronous reads, and Flowable streams. updateThreads writes
 * partial FeedThreadUpdate objects onto the FeedThread rows that share their primary key.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadUpdate
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FeedThreadDao {
    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND topic_id=:topicId")
    fun getListByTopic(token: String, topicId: String): ArrayList<FeedThread>

    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND id=:threadId")
    @Transaction
    fun getById(token: String, threadId: String): ArrayList<FeedThread>

    /**
     * Returns null when no row matches both the organization and the thread id.
     */
    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND id=:threadId")
    @Transaction
    suspend fun findThread(token: String, threadId: String): FeedThread?

    @Update(entity = FeedThread::class)
    fun updateThreads(threads: ArrayList<FeedThreadUpdate>)

    /**
     * Emits again whenever an observed table changes.
     */
    @Query("SELECT * FROM feed_thread WHERE organization_id=:token")
    @Transaction
    fun getFlowable(token: String): Flowable<ArrayList<FeedThread>>

    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND topic_id=:topicId")
    @Transaction
    fun getFlowableForTopic(token: String, topicId: String): Flowable<ArrayList<FeedThread>>

    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND id=:threadId")
    @Transaction
    fun getByIdSingle(token: String, threadId: String): Single<ArrayList<FeedThread>>

    /**
     * Keeps only threads that are not archived and whose user_thread_unread_state_count is above
     * zero.
     */
    @Query("SELECT * FROM feed_thread WHERE organization_id=:token AND archived=0 AND user_thread_unread_state_count > 0")
    @Transaction
    fun getFlowableUserUnreadCount(token: String): Flowable<ArrayList<Long>>

    @Query("SELECT * FROM feed_thread WHERE organization_id=:token")
    fun getListSingle(token: String): Single<List<FeedThread>>

    @Transaction
    fun insertOrUpdate(feedThreads: List<FeedThread>)

    /**
     * Deletes only the listed ids inside the given organization; the overload below deletes every
     * thread of that organization.
     */
    @Query("DELETE FROM feed_thread WHERE organization_id=:token AND id IN (:ids)")
    @Transaction
    fun remove(token: String, ids: List<String>)

    @Query("DELETE FROM feed_thread WHERE organization_id=:token")
    @Transaction
    fun remove(token: String)
}
