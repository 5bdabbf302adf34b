/*
 * Room access to links between feeds and their last file ids: a batch write and deletion by feed
 * ids.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin

@Dao
interface FeedLastFileJoinDao {
	@Transaction
	fun insertOrUpdate(feedLastFileJoin: List<FeedLastFileJoin>)

	@Transaction
	@Query("DELETE FROM feed_last_file_join WHERE feed_id IN(:feedIds)")
	fun remove(feedIds: ArrayList<String>)
}
