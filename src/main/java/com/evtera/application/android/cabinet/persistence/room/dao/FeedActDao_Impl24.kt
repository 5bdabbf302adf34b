package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.ArrayList
import java.util.concurrent.Callable

class FeedActDao_Impl24(
  val dao: FeedActDao_Impl,
  val statement: RoomSQLiteQuery
) : Callable<MutableList<Long>> {
  override fun call(): MutableList<Long> {
    // Reads column 0 of each row as a Long, without a transaction; no rows give an empty list.
    val _cursor: Cursor = query(this.dao.__db, statement, false)
    try {
      val _result: MutableList<Long> = ArrayList<Long>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Long
        _item = _cursor.getLong(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * Releases the query only on collection, leaving call() repeatable before that.
   */
  fun finalize() {
    statement.release()
  }
}
