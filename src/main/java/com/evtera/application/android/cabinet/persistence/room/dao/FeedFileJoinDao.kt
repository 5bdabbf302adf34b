/*
 * Room access to links between feeds and file ids: a batch write, deletion by feed ids, and
 * listing of one feed's file ids.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin

@Dao
interface FeedFileJoinDao {
	@Transaction
	fun insertOrUpdate(feedFileJoin: List<FeedFileJoin>)

	@Transaction
	@Query("DELETE FROM feed_file_join WHERE feed_id IN(:feedIds)")
	fun remove(feedIds: List<String>)

	/**
	 * Returns an empty list when the feed has no links.
	 */
	@Transaction
	@Query("SELECT file_id FROM feed_file_join WHERE feed_id=:feedId")
	fun getFileIds(feedId: String): ArrayList<Long>
}
