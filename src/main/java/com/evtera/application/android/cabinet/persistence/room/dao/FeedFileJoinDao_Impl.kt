/*
 * Runs the queries of FeedFileJoinDao directly on a RoomDatabase. insertOrUpdate sends the list
 * first through the update adapter and then through the insertion adapter, with both steps nested
 * inside one outer transaction. remove builds its IN list at call time, and getFileIds reads
 * through a pooled query inside a transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin

/**
 * Implements FeedFileJoinDao over RoomDatabase. Every write runs inside a database
 * transaction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedFileJoinDao_Impl(
  val __db: RoomDatabase
) : FeedFileJoinDao {
  /**
   * Both adapters are built once per DAO in init and are reused on every call.
   */
  val __insertionAdapterOfFeedFileJoin: FeedFileJoinInsertionAdapter
  val __updateAdapterOfFeedFileJoin: FeedFileJoinUpdateAdapter
  init {
    this.__insertionAdapterOfFeedFileJoin = FeedFileJoinInsertionAdapter(__db)
    this.__updateAdapterOfFeedFileJoin = FeedFileJoinUpdateAdapter(__db)
  }

  /**
   * The inner begin/end pairs nest inside the outer one, so a throw from the insert leaves the
   * outer transaction unmarked and rolls back the update step too. Both statements use OR IGNORE,
   * so a row that hits a constraint is skipped instead of failing the batch.
   */
  public override fun insertOrUpdate(feedFileJoin: List<FeedFileJoin>) {
    __db.beginTransaction()
    try {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __updateAdapterOfFeedFileJoin.handleMultiple(feedFileJoin)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfFeedFileJoin.insert(feedFileJoin)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun remove(feedIds: List<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM feed_file_join WHERE feed_id IN (")
    val _inputSize: Int = feedIds.size
    // Adds one ? per id, so three ids give IN (?,?,?). An empty list gives IN (), which SQLite
    // treats as matching nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: String in feedIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getFileIds(feedId: String): java.util.ArrayList<Long> {
    val _sql: String = "SELECT file_id FROM feed_file_join WHERE feed_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, feedId)
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column 0 is file_id, the only selected column, and the list is sized to the row count up
        // front.
        val _result: java.util.ArrayList<Long> = ArrayList<Long>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: Long
          _item = _cursor.getLong(0)
          _result.add(_item)
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        // release returns the query object to Room's shared pool, so it must not be used after
        // this point.
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }
}
