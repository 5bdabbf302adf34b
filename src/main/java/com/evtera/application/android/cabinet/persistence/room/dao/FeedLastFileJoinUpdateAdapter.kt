/*
 * Binds a FeedLastFileJoin to an UPDATE OR IGNORE on feed_last_file_join, which handleMultiple in
 * FeedLastFileJoinDao_Impl executes once per entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedLastFileJoinUpdateAdapter(
  database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<FeedLastFileJoin>(database) {
  public override fun createQuery(): String = "UPDATE OR IGNORE `feed_last_file_join` SET `feed_id` = ?,`last_file_id` = ? WHERE `feed_id` = ? AND `last_file_id` = ?"

  /**
   * Positions 3 and 4 repeat the values of 1 and 2, so the WHERE finds the row by both columns and
   * SET writes back what it already holds.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: FeedLastFileJoin) {
    statement.bindString(1, entity.feedId)
    statement.bindLong(2, entity.lastFileId)
    statement.bindString(3, entity.feedId)
    statement.bindLong(4, entity.lastFileId)
  }
}
