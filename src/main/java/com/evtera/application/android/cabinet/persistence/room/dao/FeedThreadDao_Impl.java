/*
 * Reads and writes thread records in the feed_thread table through one RoomDatabase, turning each
 * row's flat columns into a FeedThread with a nested author, two unread states and a last-message
 * state. Write paths reuse adapter and statement objects built once in the constructor. Read paths
 * bind the organization id and an id or topic id into a RoomSQLiteQuery. They then either map the
 * cursor inline or pass the query to callables run by RxRoom or CoroutinesRoom. Author types are
 * stored as text, written by the static accessor and read back by __FeedAuthorType_stringToEnum,
 * so both must list the same three names.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements FeedThreadDao against a single RoomDatabase; all fields are final, so the prepared
 * adapters and statements are shared by every call on one instance.
 */
public final class FeedThreadDao_Impl implements FeedThreadDao {
  /**
   * Converter instance held by this object; the row-mapping code below calls DateConverter.toDate
   * statically rather than through this field.
   */
  public final DateConverter __dateConverter = DateConverter.INSTANCE;

  /**
   * Database that every query, statement and transaction in this class runs against; the adapters
   * and statements built in the constructor are bound to it as well.
   */
  public final RoomDatabase __db;

  /**
   * Insertion adapter, used only as the second step of insertOrUpdate.
   */
  public final FeedThreadInsertionAdapter __insertionAdapterOfFeedThread;

  /**
   * Full-row update adapter, used only as the first step of insertOrUpdate.
   */
  public final FeedThreadUpdateAdapter __updateAdapterOfFeedThread;

  /**
   * Partial update adapter, used only by updateThreads; it receives just the database, not this
   * object.
   */
  public final FeedThreadPartialUpdateAdapter __updateAdapterOfFeedThreadUpdateAsFeedThread;

  /**
   * Prepared statement shared across calls of remove(organizationId), which binds one argument to
   * it and must release it after each use.
   */
  public final FeedThreadDeleteByOrganizationStatement __preparedStmtOfRemove;

  // Accessor used by the generated adapters to store an author type as text.
  public static String _$$Nest$m__FeedAuthorType_enumToString(FeedThreadDao_Impl impl, FeedAuthorType _value) {
    // Each constant maps to its own name, for example AGENT to "AGENT". The default branch throws
    // for any constant without a case here, so a new author type needs a case in this switch and
    // in __FeedAuthorType_stringToEnum.
    switch (_value) {
      case USER: return "USER";
      case AGENT: return "AGENT";
      case STRING: return "STRING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Builds the adapters and statements once per instance so later calls reuse them. Only the
   * insertion and update adapters get this object, which lets them reach the enum accessor when
   * binding author type columns.
   */
  public FeedThreadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedThread = new FeedThreadInsertionAdapter(this, __db);
    this.__updateAdapterOfFeedThread = new FeedThreadUpdateAdapter(this, __db);
    this.__updateAdapterOfFeedThreadUpdateAsFeedThread = new FeedThreadPartialUpdateAdapter(__db);
    this.__preparedStmtOfRemove = new FeedThreadDeleteByOrganizationStatement(__db);
    new FeedThreadDeleteAllStatement(__db);
  }

  /**
   * Matching is exact and case-sensitive: "USER" gives USER, but "user" or any unlisted text
   * throws IllegalArgumentException. Because every row mapper calls this for non-null author and
   * last-author groups, one bad value fails the whole read.
   */
  public static FeedAuthorType __FeedAuthorType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "STRING": return FeedAuthorType.STRING;
      case "USER": return FeedAuthorType.USER;
      case "AGENT": return FeedAuthorType.AGENT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Writes every item twice in order: first through the update adapter, then through the insertion
   * adapter. How the insert treats rows the update already touched depends on the insertion
   * adapter's conflict rule.
   */
  @Override
  public final void insertOrUpdate(@NonNull final List<FeedThread> items) {
    // The outer transaction ties both steps together. If either inner block throws, the outer
    // setTransactionSuccessful is never reached, and the update and the insert roll back as one
    // unit.
    __db.beginTransaction();
    try {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Updates run before inserts on the same list; an empty list passes through both steps and
        // commits without changing anything.
        __updateAdapterOfFeedThread.handleMultiple(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfFeedThread.insert(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // The outer transaction is marked successful only after both nested blocks have returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public final Object findThread(final String organizationId, final String threadId,
      final Continuation<? super FeedThread> continuation) {
    // Same query as getById. Organization id is bound at position 1 and thread id at position 2,
    // matching the order of the two placeholders.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, threadId);
    // The signal is handed to CoroutinesRoom so that cancelling the calling coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true argument runs the callable inside a transaction; the result reaches the caller
    // through the continuation, which is why the declared return type is Object.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new FeedThreadSingleCallable(this, _statement), continuation);
  }

  @Override
  @NonNull
  public final ArrayList<FeedThread> getById(final String organizationId, final String id) {
    // Returns a list even though the filter is by organization and id together; with no matching
    // row the list is empty, not null.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    // The read runs inside a transaction that is marked successful only after every row has
    // mapped, so an exception during mapping reaches endTransaction with the transaction unmarked.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if any listed name is missing from the result, so the read fails before any row
        // is mapped.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
        final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
        final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
        final int _cursorIndexOfDaysToArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToArchive");
        final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
        final int _cursorIndexOfAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "author_type");
        final int _cursorIndexOfUserUnreadFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_id");
        final int _cursorIndexOfUserUnreadFirstUnreadUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_timestamp");
        final int _cursorIndexOfUserUnreadFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_date");
        final int _cursorIndexOfUserUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_count");
        final int _cursorIndexOfUserUnreadMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_mentioned");
        final int _cursorIndexOfOutsourcerUnreadFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_id");
        final int _cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_timestamp");
        final int _cursorIndexOfOutsourcerUnreadFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_date");
        final int _cursorIndexOfOutsourcerUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_count");
        final int _cursorIndexOfOutsourcerUnreadMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_mentioned");
        final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_id");
        final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
        final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_timestamp");
        final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "last_text");
        final int _cursorIndexOfLastAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_id");
        final int _cursorIndexOfLastAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_name");
        final int _cursorIndexOfLastAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_type");
        // Initial capacity comes from the cursor's row count; an empty result yields an empty
        // list.
        final ArrayList<FeedThread> _result = new ArrayList<FeedThread>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FeedThread _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
          final boolean _tmpArchived;
          final int _tmp;
          // Flags are stored as integers: 0 reads as false and any other value reads as true, so a
          // stored 2 gives archived = true.
          _tmp = _cursor.getInt(_cursorIndexOfArchived);
          _tmpArchived = _tmp != 0;
          final boolean _tmpClosed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
          _tmpClosed = _tmp_1 != 0;
          final Date _tmpDate;
          final Long _tmp_2;
          // Nullable columns are checked with isNull before reading, so a SQL NULL reaches
          // DateConverter.toDate as a null Long rather than as a number.
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
          }
          _tmpDate = DateConverter.toDate(_tmp_2);
          final String _tmpActId;
          if (_cursor.isNull(_cursorIndexOfActId)) {
            _tmpActId = null;
          } else {
            _tmpActId = _cursor.getString(_cursorIndexOfActId);
          }
          final String _tmpTopicId;
          if (_cursor.isNull(_cursorIndexOfTopicId)) {
            _tmpTopicId = null;
          } else {
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
          }
          // Boxed Integer keeps NULL daysToArchive and NULL messages as null instead of a
          // primitive value.
          final Integer _tmpDaysToArchive;
          if (_cursor.isNull(_cursorIndexOfDaysToArchive)) {
            _tmpDaysToArchive = null;
          } else {
            _tmpDaysToArchive = _cursor.getInt(_cursorIndexOfDaysToArchive);
          }
          final Integer _tmpMessages;
          if (_cursor.isNull(_cursorIndexOfMessages)) {
            _tmpMessages = null;
          } else {
            _tmpMessages = _cursor.getInt(_cursorIndexOfMessages);
          }
          final FeedAuthor _tmpAuthor;
          final boolean _tmp_3;
          // The author is null only when author_id, author_name and author_type are all NULL. For
          // example, id NULL, name "x" and type "USER" still produce FeedAuthor(null, "x", USER).
          if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName)) { _tmp_3 = _cursor.isNull(_cursorIndexOfAuthorType); } else { _tmp_3 = false; }
          if (_tmp_3) {
            _tmpAuthor = null;
          } else {
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorName;
            // The name is read without an isNull check; only the author id gets one.
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final FeedAuthorType _tmpAuthorType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAuthorType);
            _tmpAuthorType = __FeedAuthorType_stringToEnum(_tmp_4);
            _tmpAuthor = new FeedAuthor(_tmpAuthorId,_tmpAuthorName,_tmpAuthorType);
          }
          final FeedUnreadState _tmpUserThreadUnreadState;
          final boolean _tmp_5;
          // Same rule over the five user unread columns: the state is null only when all five are
          // NULL, and one non-null column is enough to build a FeedUnreadState.
          if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadId) && _cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadUnixTimestamp) && _cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadDate) && _cursor.isNull(_cursorIndexOfUserUnreadCount)) { _tmp_5 = _cursor.isNull(_cursorIndexOfUserUnreadMentioned); } else { _tmp_5 = false; }
          if (_tmp_5) {
            _tmpUserThreadUnreadState = null;
          } else {
            final String _tmpFirstUnreadId;
            if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadId)) {
              _tmpFirstUnreadId = null;
            } else {
              _tmpFirstUnreadId = _cursor.getString(_cursorIndexOfUserUnreadFirstUnreadId);
            }
            final long _tmpFirstUnreadUnixTimestamp;
            // Timestamp, count and mentioned are read as primitives without isNull checks. Only
            // the first-unread id and date are treated as nullable.
            _tmpFirstUnreadUnixTimestamp = _cursor.getLong(_cursorIndexOfUserUnreadFirstUnreadUnixTimestamp);
            final Date _tmpFirstUnreadDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfUserUnreadFirstUnreadDate);
            }
            _tmpFirstUnreadDate = DateConverter.toDate(_tmp_6);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfUserUnreadCount);
            final int _tmpMentioned;
            _tmpMentioned = _cursor.getInt(_cursorIndexOfUserUnreadMentioned);
            _tmpUserThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadUnixTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
          }
          final FeedUnreadState _tmpOutsourcerThreadUnreadState;
          final boolean _tmp_7;
          // Outsourcer state follows the user-state rule on its own columns; the two are decided
          // independently, so one can be null while the other is built.
          if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadId) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadDate) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadCount)) { _tmp_7 = _cursor.isNull(_cursorIndexOfOutsourcerUnreadMentioned); } else { _tmp_7 = false; }
          if (_tmp_7) {
            _tmpOutsourcerThreadUnreadState = null;
          } else {
            final String _tmpFirstUnreadId_1;
            if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadId)) {
              _tmpFirstUnreadId_1 = null;
            } else {
              _tmpFirstUnreadId_1 = _cursor.getString(_cursorIndexOfOutsourcerUnreadFirstUnreadId);
            }
            final long _tmpFirstUnreadUnixTimestamp_1;
            _tmpFirstUnreadUnixTimestamp_1 = _cursor.getLong(_cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp);
            final Date _tmpFirstUnreadDate_1;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfOutsourcerUnreadFirstUnreadDate);
            }
            _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_8);
            final int _tmpCount_1;
            _tmpCount_1 = _cursor.getInt(_cursorIndexOfOutsourcerUnreadCount);
            final int _tmpMentioned_1;
            _tmpMentioned_1 = _cursor.getInt(_cursorIndexOfOutsourcerUnreadMentioned);
            _tmpOutsourcerThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadUnixTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
          }
          final FeedThreadStateLast _tmpLast;
          final boolean _tmp_9;
          // The last-message state is null only when all seven last_ columns are NULL; otherwise
          // it is built with its own nested FeedAuthor.
          if (_cursor.isNull(_cursorIndexOfLastId) && _cursor.isNull(_cursorIndexOfLastDate) && _cursor.isNull(_cursorIndexOfLastTimestamp) && _cursor.isNull(_cursorIndexOfLastText) && _cursor.isNull(_cursorIndexOfLastAuthorId) && _cursor.isNull(_cursorIndexOfLastAuthorName)) { _tmp_9 = _cursor.isNull(_cursorIndexOfLastAuthorType); } else { _tmp_9 = false; }
          if (_tmp_9) {
            _tmpLast = null;
          } else {
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfLastId);
            final Date _tmpDate_1;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastDate);
            }
            final Date _tmp_11;
            _tmp_11 = DateConverter.toDate(_tmp_10);
            // A built last-message state requires a non-null Date. If conversion gives null,
            // IllegalStateException aborts the whole read; here that leaves the transaction
            // unmarked when it ends.
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate_1 = _tmp_11;
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfLastText);
            final FeedAuthor _tmpAuthor_1;
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfLastAuthorId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfLastAuthorId);
            }
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfLastAuthorName);
            final FeedAuthorType _tmpType;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfLastAuthorType);
            // The last author's type goes through the same decoder, so an unknown stored name
            // fails the read just like the thread author's type would.
            _tmpType = __FeedAuthorType_stringToEnum(_tmp_13);
            _tmpAuthor_1 = new FeedAuthor(_tmpId_2,_tmpName_1,_tmpType);
            _tmpLast = new FeedThreadStateLast(_tmpId_1,_tmpDate_1,_tmpTimestamp,_tmpText,_tmpAuthor_1);
          }
          // Arguments follow the FeedThread constructor's parameter order, with the author placed
          // between topic id and daysToArchive; any change to that constructor must be mirrored
          // here and in every other mapper in this class.
          _item = new FeedThread(_tmpId,_tmpName,_tmpOrganizationId,_tmpArchived,_tmpClosed,_tmpDate,_tmpActId,_tmpTopicId,_tmpAuthor,_tmpDaysToArchive,_tmpMessages,_tmpUserThreadUnreadState,_tmpOutsourcerThreadUnreadState,_tmpLast);
          _result.add(_item);
        }
        // Marked successful before returning. The inner finally closes the cursor and releases the
        // query, and the outer finally then ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public final Single getByIdSingle(final String organizationId, final String id) {
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    return RxRoom.createSingle(new FeedThreadListCallable(this, _statement));
  }

  @Override
  public final void remove(final String organizationId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM feed_thread WHERE organization_id=? AND id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // Compiled fresh each time rather than shared, since two calls with different list sizes need
    // different statement text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, organizationId);
    int _argIndex = 2;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction, which is marked successful only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void remove(final String organizationId) {
    __db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _preparedStmt = __preparedStmtOfRemove;
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, organizationId);
    // Release sits in the outer finally, so the statement goes back to the shared holder even when
    // the delete or the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _preparedStmt.release(_stmt);
    }
  }

  @Override
  public final void updateThreads(@NonNull final ArrayList threads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFeedThreadUpdateAsFeedThread.handleMultiple(threads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public final ArrayList<FeedThread> getListByTopic(final String organizationId,
      final String topicId) {
    // Rows whose topic_id is NULL never match, because SQL equality with NULL is never true.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, topicId);
    final RoomDatabase _database = __db;
    // Unlike getById, this read opens no transaction; it only asserts it is not inside a
    // suspending transaction before querying.
    _database.assertNotSuspendingTransaction();
    // The cursor is mapped with the same column names and null rules as getById, so the two
    // mappers must change together.
    final Cursor _cursor = DBUtil.query(_database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfDaysToArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToArchive");
      final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "author_type");
      final int _cursorIndexOfUserUnreadFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_id");
      final int _cursorIndexOfUserUnreadFirstUnreadUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_timestamp");
      final int _cursorIndexOfUserUnreadFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_date");
      final int _cursorIndexOfUserUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_count");
      final int _cursorIndexOfUserUnreadMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_mentioned");
      final int _cursorIndexOfOutsourcerUnreadFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_id");
      final int _cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_timestamp");
      final int _cursorIndexOfOutsourcerUnreadFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_date");
      final int _cursorIndexOfOutsourcerUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_count");
      final int _cursorIndexOfOutsourcerUnreadMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_mentioned");
      final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_id");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_timestamp");
      final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "last_text");
      final int _cursorIndexOfLastAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_id");
      final int _cursorIndexOfLastAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_name");
      final int _cursorIndexOfLastAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_type");
      final ArrayList<FeedThread> _result = new ArrayList<FeedThread>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedThread _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        final boolean _tmpArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp != 0;
        final boolean _tmpClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_1 != 0;
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_2);
        final String _tmpActId;
        if (_cursor.isNull(_cursorIndexOfActId)) {
          _tmpActId = null;
        } else {
          _tmpActId = _cursor.getString(_cursorIndexOfActId);
        }
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        final Integer _tmpDaysToArchive;
        if (_cursor.isNull(_cursorIndexOfDaysToArchive)) {
          _tmpDaysToArchive = null;
        } else {
          _tmpDaysToArchive = _cursor.getInt(_cursorIndexOfDaysToArchive);
        }
        final Integer _tmpMessages;
        if (_cursor.isNull(_cursorIndexOfMessages)) {
          _tmpMessages = null;
        } else {
          _tmpMessages = _cursor.getInt(_cursorIndexOfMessages);
        }
        final FeedAuthor _tmpAuthor;
        final boolean _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName)) { _tmp_3 = _cursor.isNull(_cursorIndexOfAuthorType); } else { _tmp_3 = false; }
        if (_tmp_3) {
          _tmpAuthor = null;
        } else {
          final String _tmpAuthorId;
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null;
          } else {
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
          }
          final String _tmpAuthorName;
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          final FeedAuthorType _tmpAuthorType;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfAuthorType);
          _tmpAuthorType = __FeedAuthorType_stringToEnum(_tmp_4);
          _tmpAuthor = new FeedAuthor(_tmpAuthorId,_tmpAuthorName,_tmpAuthorType);
        }
        final FeedUnreadState _tmpUserThreadUnreadState;
        final boolean _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadId) && _cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadUnixTimestamp) && _cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadDate) && _cursor.isNull(_cursorIndexOfUserUnreadCount)) { _tmp_5 = _cursor.isNull(_cursorIndexOfUserUnreadMentioned); } else { _tmp_5 = false; }
        if (_tmp_5) {
          _tmpUserThreadUnreadState = null;
        } else {
          final String _tmpFirstUnreadId;
          if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadId)) {
            _tmpFirstUnreadId = null;
          } else {
            _tmpFirstUnreadId = _cursor.getString(_cursorIndexOfUserUnreadFirstUnreadId);
          }
          final long _tmpFirstUnreadUnixTimestamp;
          _tmpFirstUnreadUnixTimestamp = _cursor.getLong(_cursorIndexOfUserUnreadFirstUnreadUnixTimestamp);
          final Date _tmpFirstUnreadDate;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUserUnreadFirstUnreadDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfUserUnreadFirstUnreadDate);
          }
          _tmpFirstUnreadDate = DateConverter.toDate(_tmp_6);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfUserUnreadCount);
          final int _tmpMentioned;
          _tmpMentioned = _cursor.getInt(_cursorIndexOfUserUnreadMentioned);
          _tmpUserThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadUnixTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
        }
        final FeedUnreadState _tmpOutsourcerThreadUnreadState;
        final boolean _tmp_7;
        if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadId) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadDate) && _cursor.isNull(_cursorIndexOfOutsourcerUnreadCount)) { _tmp_7 = _cursor.isNull(_cursorIndexOfOutsourcerUnreadMentioned); } else { _tmp_7 = false; }
        if (_tmp_7) {
          _tmpOutsourcerThreadUnreadState = null;
        } else {
          final String _tmpFirstUnreadId_1;
          if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadId)) {
            _tmpFirstUnreadId_1 = null;
          } else {
            _tmpFirstUnreadId_1 = _cursor.getString(_cursorIndexOfOutsourcerUnreadFirstUnreadId);
          }
          final long _tmpFirstUnreadUnixTimestamp_1;
          _tmpFirstUnreadUnixTimestamp_1 = _cursor.getLong(_cursorIndexOfOutsourcerUnreadFirstUnreadUnixTimestamp);
          final Date _tmpFirstUnreadDate_1;
          final Long _tmp_8;
          if (_cursor.isNull(_cursorIndexOfOutsourcerUnreadFirstUnreadDate)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getLong(_cursorIndexOfOutsourcerUnreadFirstUnreadDate);
          }
          _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_8);
          final int _tmpCount_1;
          _tmpCount_1 = _cursor.getInt(_cursorIndexOfOutsourcerUnreadCount);
          final int _tmpMentioned_1;
          _tmpMentioned_1 = _cursor.getInt(_cursorIndexOfOutsourcerUnreadMentioned);
          _tmpOutsourcerThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadUnixTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
        }
        final FeedThreadStateLast _tmpLast;
        final boolean _tmp_9;
        // As in getById, the last-message state is skipped only when every last_ column is NULL;
        // one stray non-null column forces the non-null date check below.
        if (_cursor.isNull(_cursorIndexOfLastId) && _cursor.isNull(_cursorIndexOfLastDate) && _cursor.isNull(_cursorIndexOfLastTimestamp) && _cursor.isNull(_cursorIndexOfLastText) && _cursor.isNull(_cursorIndexOfLastAuthorId) && _cursor.isNull(_cursorIndexOfLastAuthorName)) { _tmp_9 = _cursor.isNull(_cursorIndexOfLastAuthorType); } else { _tmp_9 = false; }
        if (_tmp_9) {
          _tmpLast = null;
        } else {
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfLastId);
          final Date _tmpDate_1;
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfLastDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfLastDate);
          }
          final Date _tmp_11;
          _tmp_11 = DateConverter.toDate(_tmp_10);
          if (_tmp_11 == null) {
            // Throws out of the loop; the finally block below still closes the cursor and releases
            // the query.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpDate_1 = _tmp_11;
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfLastText);
          final FeedAuthor _tmpAuthor_1;
          final String _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfLastAuthorId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(_cursorIndexOfLastAuthorId);
          }
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfLastAuthorName);
          final FeedAuthorType _tmpType;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfLastAuthorType);
          _tmpType = __FeedAuthorType_stringToEnum(_tmp_13);
          _tmpAuthor_1 = new FeedAuthor(_tmpId_2,_tmpName_1,_tmpType);
          _tmpLast = new FeedThreadStateLast(_tmpId_1,_tmpDate_1,_tmpTimestamp,_tmpText,_tmpAuthor_1);
        }
        _item = new FeedThread(_tmpId,_tmpName,_tmpOrganizationId,_tmpArchived,_tmpClosed,_tmpDate,_tmpActId,_tmpTopicId,_tmpAuthor,_tmpDaysToArchive,_tmpMessages,_tmpUserThreadUnreadState,_tmpOutsourcerThreadUnreadState,_tmpLast);
        _result.add(_item);
      }
      // No setTransactionSuccessful call here, because this method never began a transaction.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public final Flowable getFlowable(final String organizationId) {
    // Returns every thread of one organization. RxRoom.createFlowable watches the listed
    // feed_thread table and re-runs the query each time that table is changed, emitting the new
    // result.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    // The true argument runs each re-query inside a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"feed_thread"}, new FeedThreadNullableCallable(this, _statement));
  }

  @Override
  @NonNull
  public final Flowable getFlowableForTopic(final String organizationId,
      final String topicId) {
    // Same table watch as getFlowable, narrowed to one topic; rows with a NULL topic_id never
    // match.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND topic_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, topicId);
    return RxRoom.createFlowable(__db, true, new String[]{"feed_thread"}, new FeedThreadNonNullCallable(this, _statement));
  }

  @Override
  @NonNull
  public final Flowable getFlowableUserUnreadCount(final String organizationId) {
    // Selects non-archived rows with a positive user unread count. For example, archived=0 with
    // count 3 matches, archived=1 or count 0 does not, and a NULL count does not match either,
    // because NULL > 0 is not true.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=? AND archived=0 AND user_thread_unread_state_count > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    // Re-runs whenever feed_thread changes; the callable turns the matching rows into the emitted
    // value.
    return RxRoom.createFlowable(__db, true, new String[]{"feed_thread"}, new FeedThreadUnreadCountCallable(this, _statement));
  }

  @Override
  @NonNull
  public final Single getListSingle(final String organizationId) {
    // Returns all threads of one organization once; the query runs when the Single is subscribed.
    final String _sql = "SELECT * FROM feed_thread WHERE organization_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return RxRoom.createSingle(new FeedThreadListByOrganizationCallable(this, _statement));
  }
}
