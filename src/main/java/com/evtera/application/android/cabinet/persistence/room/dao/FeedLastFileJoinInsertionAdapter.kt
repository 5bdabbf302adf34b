/*
 * Binds a FeedLastFileJoin to an INSERT OR IGNORE into feed_last_file_join, used by the
 * insertOrUpdate of FeedLastFileJoinDao_Impl.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedLastFileJoinInsertionAdapter(
  database: RoomDatabase
) : EntityInsertionAdapter<FeedLastFileJoin>(database) {
  public override fun createQuery(): String = "INSERT OR IGNORE INTO `feed_last_file_join` (`feed_id`,`last_file_id`) VALUES (?,?)"

  /**
   * Index 1 takes feed_id and index 2 takes last_file_id, and a row that hits a constraint is
   * skipped rather than replaced.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: FeedLastFileJoin) {
    statement.bindString(1, entity.feedId)
    statement.bindLong(2, entity.lastFileId)
  }
}
