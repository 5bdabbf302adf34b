package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

public final class FeedThreadNonNullCallable implements Callable<List<FeedThread>> {
    /**
     * Owned by this callable and released only in finalize, so repeated calls reuse the same bound
     * arguments.
     */
    public final RoomSQLiteQuery statement;

    public final FeedThreadDao_Impl dao;
    // region Constructor
    public FeedThreadNonNullCallable(final FeedThreadDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    // endregion

    @Override
    @NonNull
    public List<FeedThread> call() throws Exception {
        // Reading every row inside a single transaction keeps the rows mutually consistent. The
        // transaction is marked successful only once the loop finishes.
        this.dao.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
            try {
                // Each index is resolved by column name a single time. Every one of these thirty
                // names must appear in the query's result, or getColumnIndexOrThrow throws before
                // mapping starts.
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
                // Sized to the row count, so adding rows never reallocates the list.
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
                    // Integer flags become booleans by comparing with zero: 0 is false, and 1, 2
                    // or any other value is true.
                    _tmpArchived = _tmp != 0;
                    final boolean _tmpClosed;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
                    _tmpClosed = _tmp_1 != 0;
                    final Date _tmpDate;
                    final Long _tmp_2;
                    // Checking isNull before getLong keeps a NULL date as a null Long instead of a
                    // number.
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
                    // No author is attached only if author id, name and type are all NULL. A
                    // single non-NULL column is enough to build one, with name and type read
                    // unchecked.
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
                    // Null only when all five user unread columns are NULL. Otherwise timestamp,
                    // count and mentioned go through getLong and getInt unchecked, while first
                    // unread id and date keep their NULLs.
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
                    // The outsourcer unread state follows the same all-NULL rule with its own five
                    // columns.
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
                    // Null only when every one of the seven last columns is NULL. Once any is set,
                    // last_date becomes mandatory.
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
                        // Throwing here ends the call with no list and leaves the transaction
                        // unmarked, so one bad row fails the whole query.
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
                        // The last author is built whenever a last state exists, even when its
                        // three columns are all NULL, unlike the thread author above.
                        _tmpAuthor_1 = new FeedAuthor(_tmpId_3,_tmpName_2,_tmpType_1);
                        _tmpStateLast = new FeedThreadStateLast(_tmpId_2,_tmpDate_1,_tmpTimestamp,_tmpText,_tmpAuthor_1);
                    }
                    _item = new FeedThread(_tmpId,_tmpName,_tmpOrganizationId,_tmpArchived,_tmpClosed,_tmpDate,_tmpActId,_tmpTopicId,_tmpAuthor,_tmpDaysToArchive,_tmpMessages,_tmpUserThreadUnreadState,_tmpOutsourcerThreadUnreadState,_tmpStateLast);
                    _result.add(_item);
                }
                // Marked only after all rows mapped cleanly.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor first; the transaction is ended afterwards
                // by the outer one.
                _cursor.close();
            }
        } finally {
            // Always runs, whether mapping finished or threw, so the transaction never stays open.
            this.dao.__db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the statement when this object is finalized, keeping it usable until then.
        statement.release();
    }
}
