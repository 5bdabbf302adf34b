/*
 * Runs a prepared Room query on the DAO's database and maps each returned row into a FeedThread,
 * returning a List in cursor order. Column indexes are resolved once by name, then each row is
 * read into plain fields plus four embedded objects: the thread author, the user and outsourcer
 * unread states, and the last message. Each embedded object becomes null when all its columns are
 * NULL. The cursor is closed on every exit from call, while the query object is released only when
 * this callable is finalized.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeedThreadListByOrganizationCallable implements Callable {
    /**
     * Only its __db field is used, as the database the query runs on.
     */
    public final FeedThreadDao_Impl dao;
    /**
     * Holds the SQL and its bound arguments as prepared by the caller; call only runs it and never
     * rebinds or releases it, so a later call runs the same query again.
     */
    public final RoomSQLiteQuery _statement;

    public FeedThreadListByOrganizationCallable(final FeedThreadDao_Impl dao, final RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Nullable
    @Override
    public final Object call() throws Exception {
        // Each call opens a fresh cursor. The finally block closes it whether mapping finishes or
        // throws.
        final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
        try {
            // Every index is looked up by name once, before the loop, so rows can then be read by
            // position. getColumnIndexOrThrow throws if the result lacks any of the 30 names, and
            // that happens before any row is read.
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
            final int _cursorIndexOfUserThreadUnreadStateFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_id");
            final int _cursorIndexOfUserThreadUnreadStateFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_timestamp");
            final int _cursorIndexOfUserThreadUnreadStateFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_date");
            final int _cursorIndexOfUserThreadUnreadStateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_count");
            final int _cursorIndexOfUserThreadUnreadStateMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_mentioned");
            final int _cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_id");
            final int _cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_timestamp");
            final int _cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_date");
            final int _cursorIndexOfOutsourcerThreadUnreadStateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_count");
            final int _cursorIndexOfOutsourcerThreadUnreadStateMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_mentioned");
            final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_id");
            final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
            final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_timestamp");
            final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "last_text");
            final int _cursorIndexOfLastAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_id");
            final int _cursorIndexOfLastAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_name");
            final int _cursorIndexOfLastAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_type");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            final List<FeedThread> _result = new ArrayList<FeedThread>(_cursor.getCount());
            // Rows are appended in cursor order, so the list keeps whatever ordering the query's
            // SQL sets.
            while (_cursor.moveToNext()) {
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
                // Booleans are stored as integers, and any nonzero value reads as true: 1 gives
                // true and 0 gives false.
                _tmpArchived = _tmp != 0;
                final boolean _tmpClosed;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
                _tmpClosed = _tmp_1 != 0;
                final Date _tmpDate;
                final Long _tmp_2;
                // The NULL check keeps an empty column from being read as a number. The boxed
                // Long, or null, then goes through DateConverter.toDate.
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
                // daysToArchive and messages are boxed Integers, so a NULL column stays null
                // instead of reading as 0.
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
                // The author is built only if at least one of its three columns is non-NULL; when
                // all three are NULL the thread has no author. For example, a row with only
                // author_name set still yields a FeedAuthor whose id is null.
                if (!(_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorType))) {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfAuthorId);
                    }
                    final String _tmpName_1;
                    // Only the id gets a NULL check here; name and type are read directly with
                    // getString.
                    _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                    final FeedAuthorType _tmpType;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfAuthorType);
                    // The stored text is turned into a FeedAuthorType by the DAO's static
                    // converter; the update adapter writes it through the DAO's enum-to-string
                    // method.
                    _tmpType = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_tmp_3);
                    _tmpAuthor = new FeedAuthor(_tmpId_1,_tmpName_1,_tmpType);
                } else {
                    _tmpAuthor = null;
                }
                final FeedUnreadState _tmpUserUnreadState;
                // The same all-NULL rule covers the five user_thread_unread_state_ columns.
                // Inside, first unread id and date may be null, while timestamp, count and
                // mentioned are read as primitives.
                if (!(_cursor.isNull(_cursorIndexOfUserThreadUnreadStateFirstUnreadId) && _cursor.isNull(_cursorIndexOfUserThreadUnreadStateFirstUnreadTimestamp) && _cursor.isNull(_cursorIndexOfUserThreadUnreadStateFirstUnreadDate) && _cursor.isNull(_cursorIndexOfUserThreadUnreadStateCount) && _cursor.isNull(_cursorIndexOfUserThreadUnreadStateMentioned))) {
                    final String _tmpFirstUnreadId;
                    if (_cursor.isNull(_cursorIndexOfUserThreadUnreadStateFirstUnreadId)) {
                        _tmpFirstUnreadId = null;
                    } else {
                        _tmpFirstUnreadId = _cursor.getString(_cursorIndexOfUserThreadUnreadStateFirstUnreadId);
                    }
                    final long _tmpFirstUnreadTimestamp;
                    _tmpFirstUnreadTimestamp = _cursor.getLong(_cursorIndexOfUserThreadUnreadStateFirstUnreadTimestamp);
                    final Date _tmpFirstUnreadDate;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfUserThreadUnreadStateFirstUnreadDate)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfUserThreadUnreadStateFirstUnreadDate);
                    }
                    _tmpFirstUnreadDate = DateConverter.toDate(_tmp_4);
                    final int _tmpCount;
                    _tmpCount = _cursor.getInt(_cursorIndexOfUserThreadUnreadStateCount);
                    final int _tmpMentioned;
                    _tmpMentioned = _cursor.getInt(_cursorIndexOfUserThreadUnreadStateMentioned);
                    _tmpUserUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
                } else {
                    _tmpUserUnreadState = null;
                }
                final FeedUnreadState _tmpOutsourcerUnreadState;
                // The outsourcer_thread_unread_state_ columns are mapped the same way, giving a
                // second FeedUnreadState that is independent of the user one.
                if (!(_cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadId) && _cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadTimestamp) && _cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadDate) && _cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateCount) && _cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateMentioned))) {
                    final String _tmpFirstUnreadId_1;
                    if (_cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadId)) {
                        _tmpFirstUnreadId_1 = null;
                    } else {
                        _tmpFirstUnreadId_1 = _cursor.getString(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadId);
                    }
                    final long _tmpFirstUnreadTimestamp_1;
                    _tmpFirstUnreadTimestamp_1 = _cursor.getLong(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadTimestamp);
                    final Date _tmpFirstUnreadDate_1;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadDate)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfOutsourcerThreadUnreadStateFirstUnreadDate);
                    }
                    _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_5);
                    final int _tmpCount_1;
                    _tmpCount_1 = _cursor.getInt(_cursorIndexOfOutsourcerThreadUnreadStateCount);
                    final int _tmpMentioned_1;
                    _tmpMentioned_1 = _cursor.getInt(_cursorIndexOfOutsourcerThreadUnreadStateMentioned);
                    _tmpOutsourcerUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
                } else {
                    _tmpOutsourcerUnreadState = null;
                }
                final FeedThreadStateLast _tmpLast;
                // The last message exists when any of its seven columns is non-NULL. Its nested
                // author is then always built, with no separate all-NULL check over the
                // last_author_ columns.
                if (!(_cursor.isNull(_cursorIndexOfLastId) && _cursor.isNull(_cursorIndexOfLastDate) && _cursor.isNull(_cursorIndexOfLastTimestamp) && _cursor.isNull(_cursorIndexOfLastText) && _cursor.isNull(_cursorIndexOfLastAuthorId) && _cursor.isNull(_cursorIndexOfLastAuthorName) && _cursor.isNull(_cursorIndexOfLastAuthorType))) {
                    final String _tmpId_2;
                    _tmpId_2 = _cursor.getString(_cursorIndexOfLastId);
                    final Date _tmpDate_1;
                    final Long _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfLastDate)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getLong(_cursorIndexOfLastDate);
                    }
                    _tmpDate_1 = DateConverter.toDate(_tmp_6);
                    // Unlike the thread's own date, the last message's date is required. A NULL
                    // last_date on a row whose other last columns are set throws here, abandoning
                    // the whole list, while the finally block still closes the cursor.
                    if (_tmpDate_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
                    final String _tmpText;
                    _tmpText = _cursor.getString(_cursorIndexOfLastText);
                    final FeedAuthor _tmpAuthor_1;
                    final String _tmpId_3;
                    if (_cursor.isNull(_cursorIndexOfLastAuthorId)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = _cursor.getString(_cursorIndexOfLastAuthorId);
                    }
                    final String _tmpName_2;
                    _tmpName_2 = _cursor.getString(_cursorIndexOfLastAuthorName);
                    final FeedAuthorType _tmpType_1;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfLastAuthorType);
                    _tmpType_1 = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_tmp_7);
                    // The nested author follows the top-level author's rules: id checked for NULL,
                    // and type converted through the same DAO converter.
                    _tmpAuthor_1 = new FeedAuthor(_tmpId_3,_tmpName_2,_tmpType_1);
                    _tmpLast = new FeedThreadStateLast(_tmpId_2,_tmpDate_1,_tmpTimestamp,_tmpText,_tmpAuthor_1);
                } else {
                    _tmpLast = null;
                }
                // Constructor order differs from column order: the author goes after topic id and
                // before daysToArchive.
                _item = new FeedThread(_tmpId,_tmpName,_tmpOrganizationId,_tmpArchived,_tmpClosed,_tmpDate,_tmpActId,_tmpTopicId,_tmpAuthor,_tmpDaysToArchive,_tmpMessages,_tmpUserUnreadState,_tmpOutsourcerUnreadState,_tmpLast);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query to Room only when this callable is garbage-collected, so call can use
        // the statement until then.
        _statement.release();
    }
}
