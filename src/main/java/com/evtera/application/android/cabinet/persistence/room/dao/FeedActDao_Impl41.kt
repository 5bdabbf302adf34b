package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp

import java.util.ArrayList
import java.util.concurrent.Callable

class FeedActDao_Impl41(
  val dao: FeedActDao_Impl,
  val statement: RoomSQLiteQuery
) : Callable<MutableList<FeedActIdTimestamp>> {
  /**
   * Same mapping as the transactional id-timestamp reads, but with no transaction around the
   * query.
   */
  override fun call(): MutableList<FeedActIdTimestamp> {
    val _cursor: Cursor = query(this.dao.__db, statement, false)
    try {
      val _result: MutableList<FeedActIdTimestamp> = ArrayList<FeedActIdTimestamp>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: FeedActIdTimestamp
        val _tmpId: String
        // Expects id in column 0 and timestamp in column 1.
        _tmpId = _cursor.getString(0)
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(1)
        _item = FeedActIdTimestamp(_tmpId,_tmpTimestamp)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * The query stays usable for repeated calls until collection releases it.
   */
  fun finalize() {
    statement.release()
  }
}
