/*
 * Carries out ChatStateDao on a RoomDatabase. Writes go through prepared statements built once in
 * init, and each write runs inside CoroutinesRoom.execute with an explicit begin, mark-successful
 * and end transaction, so a failure rolls back. Reads bind their arguments into a RoomSQLiteQuery.
 * They map the first cursor row to ChatState by resolving column indexes by name, converting 0/1
 * integers to booleans and converting feed_mode through FeedModeConverter. changes() turns the
 * query into a Flow that runs again whenever chat_state is invalidated, so it keeps its statement
 * until the callable object is finalized. get() releases its statement after a single use.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.converters.FeedModeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.feed.ChatState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Each suspend operation hands a Callable to CoroutinesRoom, which runs it on Room's executor
 * rather than on the caller's thread.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class ChatStateDao_Impl(private val __db: RoomDatabase) : ChatStateDao  {
  private val __feedModeConverter = FeedModeConverter

  /**
   * Writes ChatState rows with the INSERT OR REPLACE statement defined below, filling placeholders
   * through bind.
   */
  private val __insertionAdapterOfChatState: EntityInsertionAdapter<ChatState>

  /**
   * Shared statements are compiled once and reused. Each use must acquire the statement and then
   * release it so that later calls can reuse it.
   */
  private val __preparedStmtOfSetAll: SharedSQLiteStatement

  private val __preparedStmtOfClear: SharedSQLiteStatement

  /**
   * All three statements are set up here, before any DAO method can run, because the write methods
   * depend on them.
   */
  init {
    this.__insertionAdapterOfChatState = object : EntityInsertionAdapter<ChatState>(__db) {
      // OR REPLACE deletes a row that conflicts on any unique key of chat_state and inserts the
      // new one, so inserting an existing organization updates it instead of failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `chat_state` (`organization_id`,`feed_mode`,`default_topic_id`,`is_need_clear_cache`,`is_need_open_tutorial`,`is_need_refresh_screen_topics`,`is_selected_organization_id`) VALUES (?,?,?,?,?,?,?)"

      // Placeholders are numbered 1 to 7 in the order of the column list above. Reordering either
      // one without the other puts values into the wrong columns.
      override fun bind(statement: SupportSQLiteStatement, entity: ChatState) {
        statement.bindString(1, entity.organizationId)
        // feed_mode is stored as the string FeedModeConverter.fromFeedMode returns. toFeedMode
        // turns it back when the row is read.
        statement.bindString(2, FeedModeConverter.fromFeedMode(entity.feedMode))
        statement.bindString(3, entity.defaultTopicId)
        // SQLite has no boolean type, so flags are stored as integers: true binds 1 and false
        // binds 0.
        val _tmp: Int = if (entity.isNeedClearCache) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isNeedOpenTutorial) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isNeedRefreshScreenTopics) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSelectedOrganizationId) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
      }
    }
    this.__preparedStmtOfSetAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        return "UPDATE chat_state SET is_selected_organization_id = 0 WHERE is_selected_organization_id = 1"
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        return "DELETE FROM chat_state"
      }
    }
  }

  /**
   * The insert runs between beginTransaction and endTransaction. If it throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  override suspend fun insertOrUpdate(chatState: ChatState): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfChatState.insert(chatState)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The statement takes no arguments and is acquired once per Flow, because the Flow runs it again
   * on every change.
   */
  override fun changes(): Flow<ChatState?> {
    val _sql: String = "SELECT * FROM chat_state WHERE is_selected_organization_id = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passing "chat_state" makes Room watch that table and run the callable again after each
    // change to it. The Flow then emits the fresh result, including null once the flagged row is
    // gone.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("chat_state"), object : Callable<ChatState?> {
      override fun call(): ChatState? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name on every run, and a missing column throws instead
          // of reading the wrong field.
          val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor,
              "organization_id")
          val _cursorIndexOfFeedMode: Int = getColumnIndexOrThrow(_cursor, "feed_mode")
          val _cursorIndexOfDefaultTopicId: Int = getColumnIndexOrThrow(_cursor,
              "default_topic_id")
          val _cursorIndexOfIsNeedClearCache: Int = getColumnIndexOrThrow(_cursor,
              "is_need_clear_cache")
          val _cursorIndexOfIsNeedOpenTutorial: Int = getColumnIndexOrThrow(_cursor,
              "is_need_open_tutorial")
          val _cursorIndexOfIsNeedRefreshScreenTopics: Int = getColumnIndexOrThrow(_cursor,
              "is_need_refresh_screen_topics")
          val _cursorIndexOfIsSelectedOrganizationId: Int = getColumnIndexOrThrow(_cursor,
              "is_selected_organization_id")
          val _result: ChatState?
          if (_cursor.moveToFirst()) {
            val _tmpOrganizationId: String
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
            val _tmpFeedMode: FeedMode
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfFeedMode)
            _tmpFeedMode = FeedModeConverter.toFeedMode(_tmp)
            val _tmpDefaultTopicId: String
            _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId)
            val _tmpIsNeedClearCache: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedClearCache)
            // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
            _tmpIsNeedClearCache = _tmp_1 != 0
            val _tmpIsNeedOpenTutorial: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedOpenTutorial)
            _tmpIsNeedOpenTutorial = _tmp_2 != 0
            val _tmpIsNeedRefreshScreenTopics: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeedRefreshScreenTopics)
            _tmpIsNeedRefreshScreenTopics = _tmp_3 != 0
            val _tmpIsSelectedOrganizationId: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelectedOrganizationId)
            _tmpIsSelectedOrganizationId = _tmp_4 != 0
            // Arguments are passed by position, so their order must match the ChatState
            // constructor.
            _result = ChatState(_tmpOrganizationId,_tmpFeedMode,_tmpDefaultTopicId,_tmpIsNeedClearCache,_tmpIsNeedOpenTutorial,_tmpIsNeedRefreshScreenTopics,_tmpIsSelectedOrganizationId)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed after each run, but the statement is kept because the Flow reuses
          // it.
          _cursor.close()
        }
      }

      // Releases the statement back to Room's pool when the callable is garbage collected, which
      // happens only after the Flow can no longer run it again.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads one organization's state once. It returns null when there is no row for organizationId.
   */
  override suspend fun get(organizationId: String): ChatState? {
    val _sql: String = "SELECT * FROM chat_state WHERE organization_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds organizationId to the single placeholder at index 1.
    _statement.bindString(_argIndex, organizationId)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // The false flag means the read opens no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ChatState?> {
      override fun call(): ChatState? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor,
              "organization_id")
          val _cursorIndexOfFeedMode: Int = getColumnIndexOrThrow(_cursor, "feed_mode")
          val _cursorIndexOfDefaultTopicId: Int = getColumnIndexOrThrow(_cursor,
              "default_topic_id")
          val _cursorIndexOfIsNeedClearCache: Int = getColumnIndexOrThrow(_cursor,
              "is_need_clear_cache")
          val _cursorIndexOfIsNeedOpenTutorial: Int = getColumnIndexOrThrow(_cursor,
              "is_need_open_tutorial")
          val _cursorIndexOfIsNeedRefreshScreenTopics: Int = getColumnIndexOrThrow(_cursor,
              "is_need_refresh_screen_topics")
          val _cursorIndexOfIsSelectedOrganizationId: Int = getColumnIndexOrThrow(_cursor,
              "is_selected_organization_id")
          val _result: ChatState?
          if (_cursor.moveToFirst()) {
            val _tmpOrganizationId: String
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
            val _tmpFeedMode: FeedMode
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfFeedMode)
            _tmpFeedMode = FeedModeConverter.toFeedMode(_tmp)
            val _tmpDefaultTopicId: String
            _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId)
            val _tmpIsNeedClearCache: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedClearCache)
            _tmpIsNeedClearCache = _tmp_1 != 0
            val _tmpIsNeedOpenTutorial: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedOpenTutorial)
            _tmpIsNeedOpenTutorial = _tmp_2 != 0
            val _tmpIsNeedRefreshScreenTopics: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeedRefreshScreenTopics)
            _tmpIsNeedRefreshScreenTopics = _tmp_3 != 0
            val _tmpIsSelectedOrganizationId: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelectedOrganizationId)
            _tmpIsSelectedOrganizationId = _tmp_4 != 0
            _result = ChatState(_tmpOrganizationId,_tmpFeedMode,_tmpDefaultTopicId,_tmpIsNeedClearCache,_tmpIsNeedOpenTutorial,_tmpIsNeedRefreshScreenTopics,_tmpIsSelectedOrganizationId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The statement is used once, so it is released here in finally, which also runs when
          // the read throws.
          _statement.release()
        }
      }
    })
  }

  /**
   * Runs the shared UPDATE inside a transaction. The affected row count from executeUpdateDelete
   * is not used.
   */
  override suspend fun setAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit>
      {
    override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releasing in the outer finally returns the statement even when the transaction fails.
        __preparedStmtOfSetAll.release(_stmt)
      }
    }
  })

  /**
   * Deletes the state of every organization. A collector of changes() then receives null, because
   * chat_state changed.
   */
  override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClear.release(_stmt)
      }
    }
  })
}
