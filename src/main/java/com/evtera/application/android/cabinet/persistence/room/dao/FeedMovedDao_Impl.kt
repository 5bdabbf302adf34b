/*
 * Keeps the moved-feed links of one feed in the feed_moved table using prepared Room statements.
 * The constructor builds three statements: an insert that ignores conflicts, an update matched on
 * id and current_feed_id, and a delete by current_feed_id. replaceItems runs delete, insert and
 * update in that order inside one outer transaction, so a failure in any step rolls back all
 * three. Enum fields are stored as their constant names by the two private converters.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource

class FeedMovedDao_Impl(val __db: RoomDatabase) : FeedMovedDao {
  val __dateConverter: DateConverter = DateConverter

  val __insertionAdapterOfFeedSource: EntityInsertionAdapter<FeedSource>

  val __updateAdapterOfFeedSource: EntityDeletionOrUpdateAdapter<FeedSource>

  val __preparedStmtOfRemove: SharedSQLiteStatement
  init {
    this.__insertionAdapterOfFeedSource = object : EntityInsertionAdapter<FeedSource>(__db) {
      // OR IGNORE skips a row that conflicts with an existing one instead of failing the batch;
      // replaceItems relies on the later update pass to refresh such rows.
      override fun createQuery(): String = "INSERT OR IGNORE INTO `feed_moved` (`id`,`topicId`,`date`,`current_feed_id`,`type`,`author_id`,`author_name`,`author_type`) VALUES (?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: FeedSource) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.topicId)
        // A null result from DateConverter is written as SQL NULL; otherwise the Long it returns
        // is stored.
        val _tmp: Long? = DateConverter.fromDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        statement.bindString(4, entity.currentFeedId)
        statement.bindString(5, __FeedMovedType_enumToString(entity.type))
        val _author: FeedAuthor = entity.author
        if (_author.id == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _author.id!!)
        }
        statement.bindString(7, _author.name)
        statement.bindString(8, __FeedAuthorType_enumToString(_author.type))
      }
    }
    this.__updateAdapterOfFeedSource = object : EntityDeletionOrUpdateAdapter<FeedSource>(__db) {
      override fun createQuery(): String = "UPDATE OR IGNORE `feed_moved` SET `id` = ?,`topicId` = ?,`date` = ?,`current_feed_id` = ?,`type` = ?,`author_id` = ?,`author_name` = ?,`author_type` = ? WHERE `id` = ? AND `current_feed_id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: FeedSource) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.topicId)
        val _tmp: Long? = DateConverter.fromDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        statement.bindString(4, entity.currentFeedId)
        statement.bindString(5, __FeedMovedType_enumToString(entity.type))
        val _author: FeedAuthor = entity.author
        if (_author.id == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _author.id!!)
        }
        statement.bindString(7, _author.name)
        statement.bindString(8, __FeedAuthorType_enumToString(_author.type))
        // Parameters 9 and 10 choose the row to change; they repeat the id and currentFeedId bound
        // in the SET part, so those columns keep their values and only the other six are
        // rewritten.
        statement.bindString(9, entity.id)
        statement.bindString(10, entity.currentFeedId)
      }
    }
    this.__preparedStmtOfRemove = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "DELETE FROM feed_moved WHERE current_feed_id=?"
      }
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "DELETE FROM feed_moved"
      }
    }
  }

  /**
   * Only the first element's currentFeedId is cleared. For example, three sources with
   * currentFeedId "A" delete every "A" row and then insert the three. An empty list skips the
   * delete and leaves the stored rows untouched.
   */
  public override fun replaceItems(movedList: List<FeedSource>) {
    __db.beginTransaction()
    try {
      // Entries of the same feed are cleared before the new list is written
      if (movedList.isNotEmpty()) {
        val currentFeedId: String = movedList.first().currentFeedId
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemove.acquire()
        _stmt.bindString(1, currentFeedId)
        try {
          // This inner transaction joins the outer one; if any inner step ends without
          // setTransactionSuccessful, the whole outer transaction rolls back when it ends.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // The statement is released in finally, so the shared instance can be acquired again
          // even if the delete throws.
          __preparedStmtOfRemove.release(_stmt)
        }
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfFeedSource.insert(movedList)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Rows that the insert ignored because they already existed are rewritten here; rows that
        // were just inserted are rewritten with the same values.
        __updateAdapterOfFeedSource.handleMultiple(movedList)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      // Reached only if all three steps returned normally, so the delete, insert and update commit
      // together.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes each FeedMovedType as its constant name; any value not listed throws
   * IllegalArgumentException.
   */
  private fun __FeedMovedType_enumToString(_value: FeedMovedType): String {
    when (_value) {
      FeedMovedType.TO -> return "TO"
      FeedMovedType.FROM -> return "FROM"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }
  }

  /**
   * Same mapping for FeedAuthorType, used for the author_type column.
   */
  private fun __FeedAuthorType_enumToString(_value: FeedAuthorType): String {
    when (_value) {
      FeedAuthorType.USER -> return "USER"
      FeedAuthorType.AGENT -> return "AGENT"
      FeedAuthorType.STRING -> return "STRING"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }
  }
}
