/*
 * Room access declaring one transactional write that takes a list of FeedSource items.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource

@Dao
interface FeedMovedDao {
	@Transaction
	fun replaceItems(items: List<FeedSource>)
}
