/*
 * Maps the rows of a feed_topic query into a list of FeedTopic objects. Each row gives eight base
 * columns plus a user unread state, an outsourcer unread state and a last-state group, each
 * rebuilt from its own prefixed columns. The DAO provides the database, and the caller binds the
 * query before call(). The read runs inside a transaction that is marked successful only once
 * every row has mapped. The query object is released only on finalize, so the callable can be run
 * repeatedly.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicCode;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This object owns the query until it is finalized, and call() can be invoked any number of times
 * before then.
 */
public final class FeedTopicListCallableAlt implements Callable<List<FeedTopic>> {
  public FeedTopicListCallableAlt(FeedTopicDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  private final FeedTopicDao_Impl dao;

  private final RoomSQLiteQuery statement;

  @Override
  @NonNull
  public List<FeedTopic> call() throws Exception {
    // The transaction makes all rows come from one consistent state of the table. endTransaction
    // in the outer finally runs on every path, and an unmarked end leaves the data unchanged.
    dao.__db.beginTransaction();
    try {
      // Passing false asks for the cursor without a prior copy. The inner finally closes it on
      // both success and failure.
      final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
      try {
        // Each index is resolved by name before any row is read. A column missing from the query's
        // result throws immediately, so all 22 names must be selected.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
        final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
        final int _cursorIndexOfFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_unread_state_first_unread_id");
        final int _cursorIndexOfFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_unread_state_first_unread_timestamp");
        final int _cursorIndexOfFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_unread_state_first_unread_date");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_unread_state_count");
        final int _cursorIndexOfMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "user_unread_state_mentioned");
        final int _cursorIndexOfFirstUnreadId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_unread_state_first_unread_id");
        final int _cursorIndexOfFirstUnreadTimestamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_unread_state_first_unread_timestamp");
        final int _cursorIndexOfFirstUnreadDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_unread_state_first_unread_date");
        final int _cursorIndexOfCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_unread_state_count");
        final int _cursorIndexOfMentioned_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_unread_state_mentioned");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_state_last_id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_state_last_timestamp");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_state_last_date");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_state_last_text");
        // The initial capacity comes from the row count, for example 12 rows sizes it to 12. No
        // rows gives an empty list.
        final List<FeedTopic> _result = new ArrayList<FeedTopic>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FeedTopic _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
          final int _tmpIcon;
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
          final FeedTopicCode _tmpCode;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCode);
          // The code text goes through the DAO's static string-to-enum mapping, and that method
          // decides what an unrecognized string yields.
          _tmpCode = FeedTopicDao_Impl.__FeedTopicCode_stringToEnum(_tmp);
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
          // Only 0 gives false; 1, 2 or any other nonzero value gives true. The same test is used
          // for available below.
          _tmpIsActive = _tmp_1 != 0;
          final String _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
          final boolean _tmpAvailable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAvailable);
          _tmpAvailable = _tmp_2 != 0;
          // An embedded object is null only when all of its columns are NULL
          final FeedUnreadState _tmpUserUnreadState;
          // Example: a row whose only non-NULL user column is user_unread_state_mentioned = 1
          // still produces a FeedUnreadState.
          if (! (_cursor.isNull(_cursorIndexOfFirstUnreadId) && _cursor.isNull(_cursorIndexOfFirstUnreadTimestamp) && _cursor.isNull(_cursorIndexOfFirstUnreadDate) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfMentioned))) {
            final String _tmpFirstUnreadId;
            // Within a present group, only the id and date map NULL to null. Timestamp, count and
            // mentioned are read straight into primitives.
            if (_cursor.isNull(_cursorIndexOfFirstUnreadId)) {
              _tmpFirstUnreadId = null;
            } else {
              _tmpFirstUnreadId = _cursor.getString(_cursorIndexOfFirstUnreadId);
            }
            final long _tmpFirstUnreadTimestamp;
            _tmpFirstUnreadTimestamp = _cursor.getLong(_cursorIndexOfFirstUnreadTimestamp);
            final Date _tmpFirstUnreadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFirstUnreadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFirstUnreadDate);
            }
            // The Long column, or null when it is NULL, is converted to a Date by
            // DateConverter.toDate.
            _tmpFirstUnreadDate = DateConverter.toDate(_tmp_3);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpMentioned;
            _tmpMentioned = _cursor.getInt(_cursorIndexOfMentioned);
            _tmpUserUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
          } else {
            _tmpUserUnreadState = null;
          }
          final FeedUnreadState _tmpOutsourcerUnreadState;
          if (! (_cursor.isNull(_cursorIndexOfFirstUnreadId_1) && _cursor.isNull(_cursorIndexOfFirstUnreadTimestamp_1) && _cursor.isNull(_cursorIndexOfFirstUnreadDate_1) && _cursor.isNull(_cursorIndexOfCount_1) && _cursor.isNull(_cursorIndexOfMentioned_1))) {
            final String _tmpFirstUnreadId_1;
            if (_cursor.isNull(_cursorIndexOfFirstUnreadId_1)) {
              _tmpFirstUnreadId_1 = null;
            } else {
              _tmpFirstUnreadId_1 = _cursor.getString(_cursorIndexOfFirstUnreadId_1);
            }
            final long _tmpFirstUnreadTimestamp_1;
            _tmpFirstUnreadTimestamp_1 = _cursor.getLong(_cursorIndexOfFirstUnreadTimestamp_1);
            final Date _tmpFirstUnreadDate_1;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstUnreadDate_1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstUnreadDate_1);
            }
            _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_4);
            final int _tmpCount_1;
            _tmpCount_1 = _cursor.getInt(_cursorIndexOfCount_1);
            final int _tmpMentioned_1;
            _tmpMentioned_1 = _cursor.getInt(_cursorIndexOfMentioned_1);
            _tmpOutsourcerUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
          } else {
            _tmpOutsourcerUnreadState = null;
          }
          final FeedStateLast _tmpFeedStateLast;
          // The last-state group is absent only when all four of its columns are NULL. Its id and
          // text are then read with no NULL check.
          if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfText))) {
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final Date _tmpDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_6;
            _tmp_6 = DateConverter.toDate(_tmp_5);
            // A present last-state group whose date converts to null aborts the entire call. The
            // cursor closes, the transaction ends without being marked, and no list is returned.
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_6;
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _tmpFeedStateLast = new FeedStateLast(_tmpId_1,_tmpTimestamp,_tmpDate,_tmpText);
          } else {
            _tmpFeedStateLast = null;
          }
          // FeedTopic's constructor takes available after the three groups, though it is read
          // alongside the base columns.
          _item = new FeedTopic(_tmpId,_tmpName,_tmpLink,_tmpIcon,_tmpCode,_tmpIsActive,_tmpOrganizationId,_tmpUserUnreadState,_tmpOutsourcerUnreadState,_tmpFeedStateLast,_tmpAvailable);
          _result.add(_item);
        }
        // Reached only after every row has mapped; any exception above skips it.
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }

  /**
   * Releasing here, on collection, instead of at the end of call() keeps the bound query usable
   * for repeated calls.
   */
  @Override
  public void finalize() {
    statement.release();
  }
}
