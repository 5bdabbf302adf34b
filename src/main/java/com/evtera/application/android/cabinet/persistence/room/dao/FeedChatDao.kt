/*
 * Room access to the chat record of a feed: one optional lookup and one transactional write.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat

import io.reactivex.rxjava3.core.Single

import java.util.Optional

@Dao
interface FeedChatDao {

	/**
	 * A missing row comes back as an empty Optional.
	 */
	@Transaction
	@Query("SELECT * FROM feed_chat WHERE feed_id = :feedId LIMIT 1")
	fun getSingle(feedId: String): Single<Optional<FeedChat>>

	@Transaction
	fun insertOrUpdate(item: FeedChat)
}
