package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp

import java.util.ArrayList
import java.util.concurrent.Callable

class FeedActDao_Impl30(
  val dao: FeedActDao_Impl,
  val statement: RoomSQLiteQuery
) : Callable<MutableList<FeedActIdTimestamp>> {
  /**
   * Same transactional read as the other id-timestamp query: the commit follows a full copy of the
   * rows.
   */
  override fun call(): MutableList<FeedActIdTimestamp> {
        val __db = dao.__db
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, statement, false)
      try {
        val _result: MutableList<FeedActIdTimestamp> = ArrayList<FeedActIdTimestamp>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: FeedActIdTimestamp
          val _tmpId: String
          // Expects id in column 0 and timestamp in column 1; swapping the select order breaks the
          // mapping.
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
   * The query stays usable for repeated calls until this object is collected.
   */
  fun finalize() {
    statement.release()
  }
}
