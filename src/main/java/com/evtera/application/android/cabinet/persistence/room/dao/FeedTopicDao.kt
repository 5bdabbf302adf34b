/*
 * Gives Room access to the feed_topic table, and each query is limited to rows whose
 * organization_id equals the token. Several queries share two switch parameters. A true hasRead or
 * hasArchived turns its filter off. A false value keeps only topics with a positive
 * user_unread_state_count or with is_active = 1. Flowable variants emit again when the table
 * changes, and Single variants read once.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FeedTopicDao {

    @Transaction
    fun insertOrUpdate(topics: List<FeedTopic>)

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token")
    fun get(token: String): ArrayList<FeedTopic>

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token AND id=:serverId")
    @Transaction
    fun get(token: String, serverId: String): ArrayList<FeedTopic>

    /**
     * With hasRead=false and hasArchived=false, the topic is returned only if it has unread items
     * and is active. With both set to true, it matches on organization and id alone. If nothing
     * matches, the result is null.
     */
    @Query("SELECT * FROM feed_topic WHERE organization_id=:token AND id=:serverId AND (:hasRead OR user_unread_state_count > 0) AND (:hasArchived OR is_active = 1)")
    @Transaction
    suspend fun findTopic(token: String, serverId: String, hasRead: Boolean, hasArchived: Boolean): FeedTopic?

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token")
    @Transaction
    fun getFlowable(token: String): Flowable<ArrayList<FeedTopic>>

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token AND (:hasRead OR user_unread_state_count > 0) AND (:hasArchived OR is_active = 1)")
    @Transaction
    fun getFlowableChanges(token: String, hasRead: Boolean, hasArchived: Boolean): Flowable<ArrayList<FeedTopic>>

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token")
    @Transaction
    fun getFlowableSingle(token: String): Flowable<List<FeedTopic>>

    /**
     * Emits one nullable count per topic that passes the filters, not a sum across topics.
     */
    @Query("SELECT user_unread_state_count FROM feed_topic WHERE organization_id=:token AND (:hasRead OR user_unread_state_count > 0) AND (:hasArchived OR is_active = 1)")
    @Transaction
    fun getFlowableUserUnreadCount(token: String, hasRead: Boolean, hasArchived: Boolean): Flowable<ArrayList<Long?>>

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token")
    @Transaction
    fun getSingle(token: String): Single<List<FeedTopic>>

    @Query("SELECT * FROM feed_topic WHERE organization_id=:token AND id=:serverId")
    @Transaction
    fun getById(token: String, serverId: String): Single<List<FeedTopic>>

    /**
     * Deletes only the listed ids within the organization; the overload below clears the whole
     * organization.
     */
    @Query("DELETE FROM feed_topic WHERE organization_id=:token AND id IN (:serverId)")
    @Transaction
    fun remove(token: String, serverId: List<String?>)

    @Query("DELETE FROM feed_topic WHERE organization_id=:token")
    @Transaction
    fun remove(token: String)
}
