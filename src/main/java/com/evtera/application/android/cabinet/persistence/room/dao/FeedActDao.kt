package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Pages are ordered by timestamp. Equality on topic_id or thread_id_ never matches rows where that
 * column is NULL, so NULL cases must use IS NULL.
 */
@Dao
interface FeedActDao {
	/**
	 * An empty list when no local row has this id.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE is_local=1 AND id=:id")
	fun getLocalById(id: String): Single<List<FeedWithFiles>>

	/**
	 * Runs as one transaction, so a failure part-way leaves no partial batch.
	 */
	@Transaction
	fun insertOrUpdate(items: List<FeedAct>)

	/**
	 * Returns the newest acts first, at most :limit of them.
	 */
	@Transaction
	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getStartWithoutThreadMessagesModeTopics(limit: Int, topicId: String, organizationId: String): Single<List<FeedWithFiles>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND timestamp>:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp ASC LIMIT :limit")
	fun getAfterWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND timestamp<:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getBeforeWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND timestamp<=:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getStartByDateWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getStartWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String): Single<List<FeedWithFiles>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND timestamp>:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp ASC LIMIT :limit")
	fun getAfterWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND timestamp<:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getBeforeWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	// Читаем день, в который попадает дата. А дату принимаем в UTC
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND timestamp<=:timestamp AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT :limit")
	fun getStartByDateWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInTopic бессмысленно проверять действие активного топика
	@Transaction
	@Query("SELECT id, timestamp FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1")
	fun getLastFeedActInTopicWithoutThreadMessagesModeTopics(topicId: String, organizationId: String): Single<List<FeedActIdTimestamp>>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInTopic бессмысленно проверять действие активного топика
	@Transaction
	@Query("SELECT id, timestamp FROM feed_act WHERE organization_id=:organizationId AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1")
	fun getLastFeedActInTopicWithoutThreadMessagesModeSingleTopic(organizationId: String): Single<List<FeedActIdTimestamp>>

	/**
	 * The timestamp of the act, or an empty list when it is not stored in this topic.
	 */
	@Query("SELECT timestamp FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId AND id=:actId")
	fun getTimestampSingleModeTopics(actId: String, topicId: String, organizationId: String): Single<List<Long>>

	/**
	 * Same lookup, narrowed to a single thread of the topic.
	 */
	@Query("SELECT timestamp FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND id=:actId")
	fun getThreadTimestampSingle(actId: String, threadId: String, organizationId: String): Single<List<Long>>

	@Query("SELECT timestamp FROM feed_act WHERE organization_id=:organizationId AND id=:actId")
	fun getTimestampSingleModeSingleTopic(actId: String, organizationId: String): Single<List<Long>> // Когда мы работаем только с одним топиком, то топик всегда NULL

	/**
	 * Takes acts from :timestamp on, oldest first, so the act at the boundary comes back too.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND timestamp>=:timestamp ORDER BY timestamp ASC LIMIT :limit")
	fun getThreadAfter(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>>

	/**
	 * Pages backwards from :timestamp, newest first, at most :limit rows.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND timestamp<=:timestamp ORDER BY timestamp DESC LIMIT :limit")
	fun getThreadBefore(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>>

	/**
	 * The Flowable re-emits when feed_act changes.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND topic_id=:topicId")
	fun getChangedLocalWithoutThreadMessagesModeTopics(topicId: String, organizationId: String): Flowable<List<FeedAct>>

	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId")
	fun getChangedLocalWithoutThreadMessagesModeSingleTopic(organizationId: String): Flowable<List<FeedAct>>

	/**
	 * Emits the whole table again on every change to feed_act.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act")
	fun getChangedLocal(): Observable<List<FeedWithFiles>>

	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId")
	fun getChangedThreadLocal(threadId: String, organizationId: String): Flowable<List<FeedAct>>

	/**
	 * Every row with id = oldId gets newId. No match leaves the table unchanged.
	 */
	@Transaction
	@Query("UPDATE feed_act SET id=:newId WHERE id=:oldId")
	fun updateId(oldId: String, newId: String)

	/**
	 * Completes normally even when no row has this id.
	 */
	@Transaction
	@Query("UPDATE feed_act SET send_status=:status WHERE id=:id")
	fun updateSendStatus(id: String, status: MessageSendStatus): Completable

	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND id=:actId")
	fun getFeed(actId: String, organizationId: String): ArrayList<FeedWithFiles>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInThread бессмысленно проверять действие активного топика
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND thread_id IS NULL ORDER BY timestamp DESC LIMIT 1")
	fun getLastFeedActInThread(threadId: String, organizationId: String): Single<FeedAct>

	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND id=:actId")
	fun getThreadFeed(actId: String, threadId: String, organizationId: String): ArrayList<FeedWithFiles>

	/**
	 * First page of a thread, newest first, at most :limit rows.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId ORDER BY timestamp DESC LIMIT :limit")
	fun getThreadStart(limit: Int, threadId: String, organizationId: String): Single<List<FeedWithFiles>>

	@Transaction
	@Query("SELECT * FROM feed_act WHERE organization_id=:organizationId AND thread_id_=:threadId AND timestamp<=:timestamp ORDER BY timestamp DESC LIMIT :limit")
	fun getThreadStartByDate(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>>

	@Transaction
	@Query("DELETE FROM feed_act WHERE id=:actId AND thread_id_=:threadId AND organization_id=:organizationId")
	fun removeThreadMessage(actId: String, threadId: String, organizationId: String)

	@Transaction
	@Query("DELETE FROM feed_act WHERE id=:actId AND topic_id=:topicId AND organization_id=:organizationId")
	fun remove(actId: String, topicId: String, organizationId: String)

	/**
	 * Deletes every act of the organization.
	 */
	@Query("DELETE FROM feed_act WHERE organization_id=:organizationId")
	fun remove(organizationId: String)

	/**
	 * Clears the gap before this act of the topic. If no row matches, nothing changes.
	 */
	@Transaction
	@Query("UPDATE feed_act SET has_gap_before=0 WHERE organization_id=:organizationId AND topic_id=:topicId AND id=:actId")
	fun updateGapBeforeModeTopics(actId: String, topicId: String, organizationId: String)

	/**
	 * Clears the gap before this act of the thread.
	 */
	@Transaction
	@Query("UPDATE feed_act SET has_gap_before=0 WHERE organization_id=:organizationId AND thread_id_=:threadId AND id=:actId")
	fun updateThreadGapBefore(actId: String, threadId: String, organizationId: String)

	@Transaction
	@Query("UPDATE feed_act SET has_gap_before=0 WHERE organization_id=:organizationId AND id=:actId")
	fun updateGapBeforeModeSingleTopic(actId: String, organizationId: String)

	@Transaction
	@Query("UPDATE feed_act SET has_gap_after=0 WHERE organization_id=:organizationId AND id=:actId")
	fun updateGapAfterModeSingleTopic(actId: String, organizationId: String)

	@Transaction
	@Query("UPDATE feed_act SET has_gap_after=0 WHERE organization_id=:organizationId AND topic_id=:topicId AND id=:actId")
	fun updateGapAfterModeTopics(actId: String, topicId: String, organizationId: String)

	/**
	 * Clears the gap after this act of the thread.
	 */
	@Transaction
	@Query("UPDATE feed_act SET has_gap_after=0 WHERE organization_id=:organizationId AND thread_id_=:threadId AND id=:actId")
	fun updateThreadGapAfter(actId: String, threadId: String, organizationId: String)

	/**
	 * Runs in one transaction, so all of its writes commit together.
	 */
	@Transaction
	fun setGapAroundModeSingleTopic(organizationId: String, timestamp: Long)

	@Transaction
	fun setGapAroundModeTopics(timestamp: Long, topicId: String, organizationId: String)

	@Transaction
	fun setThreadGapAround(timestamp: Long, threadId: String, organizationId: String)
}
