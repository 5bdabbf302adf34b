/*
 * Binds a FeedFileJoin to an INSERT OR IGNORE into feed_file_join, for the insertOrUpdate of
 * FeedFileJoinDao_Impl.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedFileJoinInsertionAdapter(
  database: RoomDatabase
) : EntityInsertionAdapter<FeedFileJoin>(database) {
  /**
   * A row that conflicts is skipped, not overwritten.
   */
  public override fun createQuery(): String = "INSERT OR IGNORE INTO `feed_file_join` (`feed_id`,`file_id`) VALUES (?,?)"

  /**
   * The indexes follow the placeholders: 1 is feed_id and 2 is file_id.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: FeedFileJoin) {
    statement.bindString(1, entity.feedId)
    statement.bindLong(2, entity.fileId)
  }
}
