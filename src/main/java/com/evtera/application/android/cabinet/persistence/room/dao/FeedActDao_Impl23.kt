package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp

import java.util.ArrayList
import java.util.concurrent.Callable

class FeedActDao_Impl23(
  val dao: FeedActDao_Impl,
  val statement: RoomSQLiteQuery
) : Callable<MutableList<FeedActIdTimestamp>> {
  override fun call(): MutableList<FeedActIdTimestamp> {
        val __db = dao.__db
    // Rows are read inside a transaction that commits only after every row is copied; a throw
    // rolls it back.
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, statement, false)
      try {
        val _result: MutableList<FeedActIdTimestamp> = ArrayList<FeedActIdTimestamp>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: FeedActIdTimestamp
          val _tmpId: String
          // Column 0 must be the id and column 1 the timestamp; the query has to select them in
          // that order.
          _tmpId = _cursor.getString(0)
          val _tmpTimestamp: Long
          _tmpTimestamp = _cursor.getLong(1)
          _item = FeedActIdTimestamp(_tmpId,_tmpTimestamp)
          _result.add(_item)
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The query is released only when this object is collected, so call() can run again until then.
   */
  fun finalize() {
    statement.release()
  }
}
