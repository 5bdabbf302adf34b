/*
 * Room access to feed agents keyed by feed id: a one-shot read, an observed read and two batch
 * writes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface FeedAgentDao {

	/**
	 * Single emits the current rows once, while changes below runs the same query as a Flowable
	 * that re-emits when feed_agent changes.
	 */
	@Query("SELECT * FROM feed_agent WHERE feed_id = :feedId")
	fun getAll(feedId: String): Single<List<FeedAgent>>

	/**
	 * Вставка или обновление способна взорвать ForeignKey
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertNonStrict(items: List<FeedAgent>)

	@Transaction
	fun insertOrUpdate(items: List<FeedAgent>)

	@Query("SELECT * FROM feed_agent WHERE feed_id = :feedId")
	fun changes(feedId: String): Flowable<List<FeedAgent>>
}
