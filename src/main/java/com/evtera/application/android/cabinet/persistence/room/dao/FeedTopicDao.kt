package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicJoin
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FeedTopicDao {

    @Transaction
    fun insertOrUpdate(topics: List<FeedTopic>)

    @Query
    fun get(token: String): ArrayList<FeedTopic>

    @Query
    @Transaction
    fun get(token: String, serverId: String): ArrayList<FeedTopicJoin>

    /**
     * hasRead and hasArchived are query arguments. The result is null when no topic matches.
     */
    @Query
    @Transaction
    suspend fun findTopic(token: String, serverId: String, hasRead: Boolean, hasArchived: Boolean): FeedTopicJoin?

    @Query
    @Transaction
    fun getFlowable(token: String): Flowable<ArrayList<FeedTopicJoin?>?>

    /**
     * Emits a fresh list each time an observed table changes, with the same read and archive
     * arguments as findTopic.
     */
    @Query
    @Transaction
    fun getFlowableChanges(token: String, hasRead: Boolean, hasArchived: Boolean): Flowable<ArrayList<FeedTopicJoin?>?>

    @Query
    @Transaction
    fun getFlowableSingle(token: String): Flowable<List<FeedTopic?>?>

    @Query
    @Transaction
    fun getFlowableUserUnreadCount(token: String, hasRead: Boolean, hasArchived: Boolean): Flowable<ArrayList<Long?>?>

    @Query
    @Transaction
    fun getSingle(token: String): Single<List<FeedTopic>>

    @Query
    @Transaction
    fun getById(token: String, serverId: String): Single<List<FeedTopic>>

    /**
     * Removes only the listed serverIds for this token. remove(token) clears all of them.
     */
    @Query
    @Transaction
    fun remove(token: String, serverId: List<String?>)

    @Query
    @Transaction
    fun remove(token: String)
}
