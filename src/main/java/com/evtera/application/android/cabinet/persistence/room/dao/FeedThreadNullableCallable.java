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

/**
 * Runs one feed thread query inside a database transaction and maps every row to a FeedThread with
 * its embedded author, user and outsourcer unread states and last message state. The list is never
 * null; an empty cursor gives an empty list.
 */
public final class FeedThreadNullableCallable implements Callable<List<FeedThread>> {
    /**
     * This callable owns the bound query. It is released in finalize, not after call, so call can
     * run more than once with the same arguments.
     */
    public final RoomSQLiteQuery statement;

    public final FeedThreadDao_Impl dao;
    // region Constructor
    public FeedThreadNullableCallable(final FeedThreadDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    // endregion

    @Override
    @Nullable
    public List<FeedThread> call() throws Exception {
        // All rows are read inside one transaction, so they come from one consistent state of the
        // database. The transaction is marked successful only after every row has been mapped.
        this.dao.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
            try {
                // Indices are looked up once, by name, before the loop. The query must select all
                // thirty columns under exactly these names, or getColumnIndexOrThrow fails before
                // any row is read.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
                int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
                int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                int _cursorIndexOfActId = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
                int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                int _cursorIndexOfDaysToArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToArchive");
                int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
                int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                int _cursorIndexOfAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "author_type");
                int _cursorIndexOfUserFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_id");
                int _cursorIndexOfUserFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_timestamp");
                int _cursorIndexOfUserFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_first_unread_date");
                int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_count");
                int _cursorIndexOfUserMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_mentioned");
                int _cursorIndexOfOutsourcerFirstUnreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_id");
                int _cursorIndexOfOutsourcerFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_timestamp");
                int _cursorIndexOfOutsourcerFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_first_unread_date");
                int _cursorIndexOfOutsourcerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_count");
                int _cursorIndexOfOutsourcerMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer_thread_unread_state_mentioned");
                int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_id");
                int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
                int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_timestamp");
                int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "last_text");
                int _cursorIndexOfLastAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_id");
                int _cursorIndexOfLastAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_name");
                int _cursorIndexOfLastAuthorType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_author_type");
                // The capacity is the row count, so the list never has to grow while it fills.
                List<FeedThread> _result = new ArrayList<FeedThread>(_cursor.getCount());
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
                    // Booleans are stored as integers and any nonzero value counts as true: 1 and
                    // 2 both give true, and only 0 gives false.
                    _tmpArchived = _tmp != 0;
                    final boolean _tmpClosed;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
                    _tmpClosed = _tmp_1 != 0;
                    final Date _tmpDate;
                    final Long _tmp_2;
                    // The null check comes first so a NULL date becomes a null Long rather than
                    // whatever getLong returns for NULL.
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
                    // The author is null only when all three author columns are NULL. If any one
                    // of them holds a value, an author is built and its name and type are read
                    // without a null check.
                    if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorType)) {
                        _tmpAuthor = null;
                    } else {
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfAuthorId);
                        }
                        final String _tmpName_1;
                        _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                        final FeedAuthorType _tmpType;
                        _tmpType = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_cursor.getString(_cursorIndexOfAuthorType));
                        _tmpAuthor = new FeedAuthor(_tmpId_1,_tmpName_1,_tmpType);
                    }
                    final FeedUnreadState _tmpUserThreadUnreadState;
                    // The user unread state is null only when all five of its columns are NULL.
                    // Otherwise timestamp, count and mentioned are read as primitives without a
                    // null check, while first unread id and date stay nullable.
                    if (_cursor.isNull(_cursorIndexOfUserFirstUnreadId) && _cursor.isNull(_cursorIndexOfUserFirstUnreadTimestamp) && _cursor.isNull(_cursorIndexOfUserFirstUnreadDate) && _cursor.isNull(_cursorIndexOfUserCount) && _cursor.isNull(_cursorIndexOfUserMentioned)) {
                        _tmpUserThreadUnreadState = null;
                    } else {
                        final String _tmpFirstUnreadId;
                        if (_cursor.isNull(_cursorIndexOfUserFirstUnreadId)) {
                            _tmpFirstUnreadId = null;
                        } else {
                            _tmpFirstUnreadId = _cursor.getString(_cursorIndexOfUserFirstUnreadId);
                        }
                        final long _tmpFirstUnreadTimestamp;
                        _tmpFirstUnreadTimestamp = _cursor.getLong(_cursorIndexOfUserFirstUnreadTimestamp);
                        final Date _tmpFirstUnreadDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUserFirstUnreadDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUserFirstUnreadDate);
                        }
                        _tmpFirstUnreadDate = DateConverter.toDate(_tmp_3);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfUserCount);
                        final int _tmpMentioned;
                        _tmpMentioned = _cursor.getInt(_cursorIndexOfUserMentioned);
                        _tmpUserThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
                    }
                    final FeedUnreadState _tmpOutsourcerThreadUnreadState;
                    // Same rule as the user unread state, applied to the outsourcer columns.
                    if (_cursor.isNull(_cursorIndexOfOutsourcerFirstUnreadId) && _cursor.isNull(_cursorIndexOfOutsourcerFirstUnreadTimestamp) && _cursor.isNull(_cursorIndexOfOutsourcerFirstUnreadDate) && _cursor.isNull(_cursorIndexOfOutsourcerCount) && _cursor.isNull(_cursorIndexOfOutsourcerMentioned)) {
                        _tmpOutsourcerThreadUnreadState = null;
                    } else {
                        final String _tmpFirstUnreadId_1;
                        if (_cursor.isNull(_cursorIndexOfOutsourcerFirstUnreadId)) {
                            _tmpFirstUnreadId_1 = null;
                        } else {
                            _tmpFirstUnreadId_1 = _cursor.getString(_cursorIndexOfOutsourcerFirstUnreadId);
                        }
                        final long _tmpFirstUnreadTimestamp_1;
                        _tmpFirstUnreadTimestamp_1 = _cursor.getLong(_cursorIndexOfOutsourcerFirstUnreadTimestamp);
                        final Date _tmpFirstUnreadDate_1;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfOutsourcerFirstUnreadDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfOutsourcerFirstUnreadDate);
                        }
                        _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_4);
                        final int _tmpCount_1;
                        _tmpCount_1 = _cursor.getInt(_cursorIndexOfOutsourcerCount);
                        final int _tmpMentioned_1;
                        _tmpMentioned_1 = _cursor.getInt(_cursorIndexOfOutsourcerMentioned);
                        _tmpOutsourcerThreadUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
                    }
                    final FeedThreadStateLast _tmpStateLast;
                    // The last state is null only when all seven last columns are NULL. A row with
                    // any of them set must also carry last_date.
                    if (_cursor.isNull(_cursorIndexOfLastId) && _cursor.isNull(_cursorIndexOfLastDate) && _cursor.isNull(_cursorIndexOfLastTimestamp) && _cursor.isNull(_cursorIndexOfLastText) && _cursor.isNull(_cursorIndexOfLastAuthorId) && _cursor.isNull(_cursorIndexOfLastAuthorName) && _cursor.isNull(_cursorIndexOfLastAuthorType)) {
                        _tmpStateLast = null;
                    } else {
                        final String _tmpId_2;
                        _tmpId_2 = _cursor.getString(_cursorIndexOfLastId);
                        final Date _tmpDate_1;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLastDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfLastDate);
                        }
                        _tmpDate_1 = DateConverter.toDate(_tmp_5);
                        // A missing last_date with other last columns present aborts the whole
                        // call. No partial list is returned, and the transaction ends without
                        // being marked successful.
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
                        _tmpType_1 = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_cursor.getString(_cursorIndexOfLastAuthorType));
                        // Unlike the thread author, the last author is always built when a last
                        // state exists, even if all three last author columns are NULL.
                        _tmpAuthor_1 = new FeedAuthor(_tmpId_3,_tmpName_2,_tmpType_1);
                        _tmpStateLast = new FeedThreadStateLast(_tmpId_2,_tmpDate_1,_tmpTimestamp,_tmpText,_tmpAuthor_1);
                    }
                    _item = new FeedThread(_tmpId,_tmpName,_tmpOrganizationId,_tmpArchived,_tmpClosed,_tmpDate,_tmpActId,_tmpTopicId,_tmpAuthor,_tmpDaysToArchive,_tmpMessages,_tmpUserThreadUnreadState,_tmpOutsourcerThreadUnreadState,_tmpStateLast);
                    _result.add(_item);
                }
                // Reached only when every row has been mapped without throwing.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // This finally runs before the outer one, so the cursor is closed before the
                // transaction ends.
                _cursor.close();
            }
        } finally {
            // Runs on success and on any exception, so the transaction begun above is always
            // ended.
            this.dao.__db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The statement stays usable until this callable is finalized, which ties its lifetime to
        // this object.
        statement.release();
    }
}
