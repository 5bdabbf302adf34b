/*
 * Runs the two methods of FeedLastFileJoinDao on a RoomDatabase. insertOrUpdate sends the list
 * through the update adapter and then the insertion adapter inside one outer transaction, and
 * remove deletes rows by an IN list built at call time.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin

/**
 * Implements FeedLastFileJoinDao over RoomDatabase. Every write runs inside a database
 * transaction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedLastFileJoinDao_Impl(
  val __db: RoomDatabase
) : FeedLastFileJoinDao {
  /**
   * Created once in init and shared by all calls.
   */
  val __insertionAdapterOfFeedLastFileJoin: FeedLastFileJoinInsertionAdapter
  val __updateAdapterOfFeedLastFileJoin: FeedLastFileJoinUpdateAdapter
  init {
    this.__insertionAdapterOfFeedLastFileJoin = FeedLastFileJoinInsertionAdapter(__db)
    this.__updateAdapterOfFeedLastFileJoin = FeedLastFileJoinUpdateAdapter(__db)
  }

  /**
   * The inner transactions nest in the outer one, and an exception in either step leaves the outer
   * transaction unmarked, so neither step is kept.
   */
  public override fun insertOrUpdate(feedLastFileJoin: List<FeedLastFileJoin>) {
    __db.beginTransaction()
    try {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __updateAdapterOfFeedLastFileJoin.handleMultiple(feedLastFileJoin)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfFeedLastFileJoin.insert(feedLastFileJoin)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun remove(feedIds: java.util.ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM feed_last_file_join WHERE feed_id IN (")
    val _inputSize: Int = feedIds.size
    // Adds one ? per id, so two ids yield IN (?,?), and the loop below binds them from index 1 in
    // list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: String in feedIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // The statement is compiled before the transaction starts and is only executed inside it.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
