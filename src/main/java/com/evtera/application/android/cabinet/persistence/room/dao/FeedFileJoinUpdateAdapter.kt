/*
 * Binds a FeedFileJoin to an UPDATE OR IGNORE on feed_file_join, which handleMultiple in
 * FeedFileJoinDao_Impl runs once per entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedFileJoinUpdateAdapter(
  database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<FeedFileJoin>(database) {
  public override fun createQuery(): String = "UPDATE OR IGNORE `feed_file_join` SET `feed_id` = ?,`file_id` = ? WHERE `feed_id` = ? AND `file_id` = ?"

  /**
   * SET and WHERE receive the same two values, so a matched row is rewritten with the content it
   * already holds.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: FeedFileJoin) {
    statement.bindString(1, entity.feedId)
    statement.bindLong(2, entity.fileId)
    statement.bindString(3, entity.feedId)
    statement.bindLong(4, entity.fileId)
  }
}
