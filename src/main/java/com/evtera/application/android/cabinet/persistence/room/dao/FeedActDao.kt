package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Pages are ordered by act_timestamp with local_id breaking ties. Equality on topic_id or
 * thread_id never matches rows where that column is NULL, so NULL cases must use IS NULL.
 */
@Dao
interface FeedActDao {
	/**
	 * Room's Single fails with an error, not null, when no row has this act_id.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE act_id = :id")
	fun getLocalById(id: String): Single<FeedAct>

	/**
	 * Runs as one transaction, so a failure part-way leaves no partial batch.
	 */
	@Transaction
	fun insertOrUpdate(items: List<FeedAct>)

	/**
	 * Returns the newest acts first, at most :limit of them. local_id orders acts that share an
	 * act_timestamp, so repeated page loads return them in the same order.
	 */
	@Transaction
	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId ORDER BY act_timestamp DESC, feed_act.local_id DESC LIMIT :limit")
	fun getStartWithoutThreadMessagesModeTopics(limit: Int, feedId: String, topicId: String): Single<List<FeedAct>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > :timestamp AND topic_id = :topicId ORDER BY act_timestamp ASC, local_id ASC LIMIT :limit")
	fun getAfterWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, feedId: String, topicId: String): Single<List<FeedAct>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND ((act_timestamp < :timestamp AND topic_id = :topicId) OR act_timestamp = :timestamp AND act_server_id < :timestamp) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getBeforeWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, feedId: String, topicId: String): Single<List<FeedAct>>

	// Поддержка старого режима отображения топиков (с отображением все топиков по очереди)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId AND act_timestamp > (:timestamp - 86400000) AND act_timestamp < (:timestamp + 86400000) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getStartByDateWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, feedId: String, topicId: String): Single<List<FeedAct>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id IS NULL ORDER BY act_timestamp DESC, feed_act.local_id DESC LIMIT :limit")
	fun getStartWithoutThreadMessagesModeSingleTopic(limit: Int, feedId: String): Single<List<FeedAct>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > :timestamp AND topic_id IS NULL ORDER BY act_timestamp ASC, local_id ASC LIMIT :limit")
	fun getAfterWithoutThreadMessagesModeSingleTopic(limit: Int, feedId: String, timestamp: Long): Single<List<FeedAct>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND ((act_timestamp < :timestamp AND topic_id IS NULL) OR act_timestamp = :timestamp AND act_server_id < :timestamp) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getBeforeWithoutThreadMessagesModeSingleTopic(limit: Int, feedId: String, timestamp: Long): Single<List<FeedAct>>

	// Новый режим отображения топиков (с отображением только необходимого топика)
	// Читаем день, в который попадает дата. А дату принимаем в UTC
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id IS NULL AND act_timestamp > (:timestamp - 86400000) AND act_timestamp < (:timestamp + 86400000) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getStartByDateWithoutThreadMessagesModeSingleTopic(limit: Int, feedId: String, timestamp: Long): Single<List<FeedAct>>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInTopic бессмысленно проверять действие активного топика
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId AND feed_act.thread_id is NULL AND feed_act.reply_to is NULL ORDER BY act_timestamp DESC, feed_act.local_id DESC LIMIT 1")
	fun getLastFeedActInTopicWithoutThreadMessagesModeTopics(feedId: String, topicId: String): Single<List<FeedActIdTimestamp>>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInTopic бессмысленно проверять действие активного топика
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND feed_act.thread_id is NULL AND feed_act.reply_to is NULL ORDER BY act_timestamp DESC, feed_act.local_id DESC LIMIT 1")
	fun getLastFeedActInTopicWithoutThreadMessagesModeSingleTopic(feedId: String): Single<List<FeedActIdTimestamp>>

	/**
	 * Reads the stored upper timestamp for this feed and topic. Room's Single errors when no row
	 * matches.
	 */
	@Query("SELECT timestamp_max FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id = :topicId LIMIT 1")
	fun getTimestampSingleModeTopics(feedId: String, topicId: String, threadId: String): Single<Long>

	/**
	 * Same lookup, narrowed to a single thread of the topic.
	 */
	@Query("SELECT timestamp_max FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId LIMIT 1")
	fun getThreadTimestampSingle(feedId: String, topicId: String, threadId: String): Single<Long>

	@Query("SELECT timestamp_max FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id = :topicId LIMIT 1")
	fun getTimestampSingleModeSingleTopic(feedId: String, topicId: String): Single<Long> // Когда мы работаем только с одним топиком, то топик всегда NULL

	/**
	 * Takes acts strictly after :timestamp, oldest first, so the act at the boundary is not
	 * returned again.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > :timestamp AND thread_id = :threadId ORDER BY act_timestamp ASC, feed_act.local_id ASC LIMIT :limit")
	fun getThreadAfter(limit: Int, timestamp: Long, feedId: String, threadId: String): Single<List<FeedAct>>

	/**
	 * Pages backwards from :timestamp, newest first, at most :limit rows.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND ((act_timestamp < :timestamp AND thread_id = :threadId) OR act_timestamp = :timestamp AND act_server_id < :timestamp) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getThreadBefore(limit: Int, timestamp: Long, feedId: String, threadId: String): Single<List<FeedAct>>

	/**
	 * Both act_timestamp must exceed timestamp_max + 1 and local_id must exceed id_max + 1. For
	 * example, timestamp_max 1000 and id_max 40 admit only acts with act_timestamp >= 1002 and
	 * local_id >= 42. With no bounds row, the subqueries yield NULL and nothing matches. The
	 * Flowable re-emits when either table changes.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > (SELECT MAX(timestamp_max) + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL) AND feed_act.local_id > (SELECT id_max + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL)")
	fun getChangedLocalWithoutThreadMessagesModeTopics(feedId: String, topicId: String): Flowable<List<FeedAct>>

	/**
	 * Uses the same bounds rule as the topic variant, read from the row where both topic_id and
	 * thread_id are NULL.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > (SELECT MAX(timestamp_max) + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id IS NULL AND thread_id IS NULL) AND feed_act.local_id > (SELECT id_max + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND topic_id IS NULL AND thread_id IS NULL)")
	fun getChangedLocalWithoutThreadMessagesModeSingleTopic(feedId: String): Flowable<List<FeedAct>>

	/**
	 * Emits the whole table again on every change to feed_act.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act")
	fun getChangedLocal(): Observable<List<FeedAct>>

	/**
	 * Thread variant: bounds are read for this feed and thread with no topic filter.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND act_timestamp > (SELECT MAX(timestamp_max) + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND thread_id = :threadId) AND feed_act.local_id > (SELECT id_max + 1 FROM feed_act_timestamp WHERE feed_id = :feedId AND thread_id = :threadId)")
	fun getChangedThreadLocal(feedId: String, threadId: String): Flowable<List<FeedAct>>

	/**
	 * Every row with act_id = oldId gets newId. No match leaves the table unchanged.
	 */
	@Transaction
	@Query("UPDATE feed_act SET act_id = :newId WHERE act_id = :oldId")
	fun updateId(oldId: String, newId: String)

	/**
	 * Completes normally even when no row has this act_id.
	 */
	@Transaction
	@Query("UPDATE feed_act SET send_status = :status WHERE act_id = :id")
	fun updateSendStatus(id: String, status: MessageSendStatus): Completable

	/**
	 * Unpaged: loads every act of the topic at once, newest first.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId ORDER BY act_timestamp DESC, local_id DESC")
	fun getFeed(feedId: String, topicId: String): ArrayList<FeedAct>

	// Топики умирают и уходят, но сам Feed остаётся, поэтому при getLastFeedActInThread бессмысленно проверять действие активного топика
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND thread_id = :threadId ORDER BY act_timestamp DESC, local_id DESC LIMIT 1")
	fun getLastFeedActInThread(feedId: String, threadId: String): Single<FeedAct>

	/**
	 * Unpaged: loads every act of the thread in this topic at once, newest first.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId ORDER BY act_timestamp DESC, local_id DESC")
	fun getThreadFeed(feedId: String, topicId: String, threadId: String): ArrayList<FeedAct>

	/**
	 * First page of a thread, newest first, at most :limit rows.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND thread_id = :threadId ORDER BY act_timestamp DESC, feed_act.local_id DESC LIMIT :limit")
	fun getThreadStart(limit: Int, feedId: String, threadId: String): Single<List<FeedAct>>

	/**
	 * The window is 86400000 ms (24 h) on each side of :timestamp, with both ends exclusive. For
	 * :timestamp 1,000,000,000 it takes act_timestamp from 913,600,001 to 1,086,399,999.
	 */
	@Transaction
	@Query("SELECT * FROM feed_act WHERE feed_id = :feedId AND thread_id = :threadId AND act_timestamp > (:timestamp - 86400000) AND act_timestamp < (:timestamp + 86400000) ORDER BY act_timestamp DESC, local_id DESC LIMIT :limit")
	fun getThreadStartByDate(limit: Int, timestamp: Long, feedId: String, threadId: String): Single<List<FeedAct>>

	/**
	 * Deletes exactly the rows that remove(feedId, topicId, threadId) deletes.
	 */
	@Transaction
	@Query("DELETE FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId")
	fun removeThreadMessage(feedId: String, topicId: String, threadId: String)

	@Transaction
	@Query("DELETE FROM feed_act WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId")
	fun remove(feedId: String, topicId: String, threadId: String)

	/**
	 * Deletes by act_id alone, across all feeds and topics.
	 */
	@Query("DELETE FROM feed_act WHERE act_id = :id")
	fun remove(id: String)

	/**
	 * Marks a gap before the range on the topic's row that has no thread. If no row matches,
	 * nothing changes.
	 */
	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_before = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL")
	fun updateGapBeforeModeTopics(feedId: String, topicId: String, threadId: String)

	/**
	 * Marks a gap before the range on the row for this exact thread.
	 */
	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_before = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId")
	fun updateThreadGapBefore(feedId: String, topicId: String, threadId: String)

	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_before = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL")
	fun updateGapBeforeModeSingleTopic(feedId: String, topicId: String)

	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_after = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL")
	fun updateGapAfterModeSingleTopic(feedId: String, topicId: String)

	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_after = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id IS NULL")
	fun updateGapAfterModeTopics(feedId: String, topicId: String, threadId: String)

	/**
	 * Marks a gap after the range on the row for this exact thread.
	 */
	@Transaction
	@Query("UPDATE feed_act_timestamp SET gap_after = 1 WHERE feed_id = :feedId AND topic_id = :topicId AND thread_id = :threadId")
	fun updateThreadGapAfter(feedId: String, topicId: String, threadId: String)

	/**
	 * Runs in one transaction, so all of its writes commit together.
	 */
	@Transaction
	fun setGapAroundModeSingleTopic(feedId: String, timestamp: Long)

	@Transaction
	fun setGapAroundModeTopics(timestamp: Long, feedId: String, topicId: String)

	@Transaction
	fun setThreadGapAround(timestamp: Long, feedId: String, threadId: String)
}
