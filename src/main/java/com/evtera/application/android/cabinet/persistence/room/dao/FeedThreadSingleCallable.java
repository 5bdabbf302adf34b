/*
 * Runs a prepared query inside a transaction and maps at most its first row into a FeedThread,
 * returning null when the result is empty. The row mapping matches FeedThreadListCallable column
 * for column: first the flat thread columns, then the author, the user and outsourcer unread
 * states and the last-message state, each left null when all of its columns are NULL. Unlike the
 * list version, this one releases its statement within call(), either on the query-failure path or
 * after the cursor is closed, so the statement does not outlive a single run.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so the FeedThread, or null, comes back typed as Object.
 */
public final class FeedThreadSingleCallable implements Callable {
    /**
     * Provides the database through __db and the static converter that turns author-type strings
     * into FeedAuthorType.
     */
    @NonNull
    public final FeedThreadDao_Impl dao;
    /**
     * The bound query. call() releases it both when the query fails and after the cursor is
     * closed.
     */
    @NonNull
    public final RoomSQLiteQuery statement;

    public FeedThreadSingleCallable(@NonNull FeedThreadDao_Impl dao, @NonNull RoomSQLiteQuery statement) {
        super();
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns null for an empty result. With several rows, only the first is mapped and the rest
     * are ignored. A mapping failure, such as a NULL last-message date, propagates after the
     * cursor is closed and the transaction ended without being marked successful.
     */
    @Override
    @Nullable
    public final Object call() throws Exception {
        // This local is the one statement that the query, the failure path and the final cleanup
        // all use.
        RoomSQLiteQuery statement = this.statement;
        RoomDatabase database = this.dao.__db;
        // The transaction begins before the query and every exit below ends it; it is marked
        // successful only after mapping completes.
        database.beginTransaction();
        // This stays null unless moveToFirst finds a row, which is how an empty result becomes a
        // null return.
        FeedThread _tmpFeedThreadDetail = null;
        final Cursor cursor;
        try {
            // On a failed query there is no cursor to close and the finally below is never
            // entered, so the statement is released and the transaction ended here before
            // rethrowing.
            cursor = DBUtil.query(this.dao.__db, statement, false);
        } catch (Throwable e) {
            try {
                statement.release();
            } finally {
                database.endTransaction();
            }
            throw e;
        }
        try {
            // Indexes are resolved once by name. A missing column throws before any row is read,
            // and the finally still closes the cursor and releases the statement.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int organizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organization_id");
            int archived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int closed = CursorUtil.getColumnIndexOrThrow(cursor, "closed");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int actId = CursorUtil.getColumnIndexOrThrow(cursor, "act_id");
            int topicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int daysToArchive = CursorUtil.getColumnIndexOrThrow(cursor, "daysToArchive");
            int messages = CursorUtil.getColumnIndexOrThrow(cursor, "messages");

            int author_id = CursorUtil.getColumnIndexOrThrow(cursor, "author_id");
            int author_name = CursorUtil.getColumnIndexOrThrow(cursor, "author_name");
            int author_type = CursorUtil.getColumnIndexOrThrow(cursor, "author_type");

            // User and outsourcer unread states share one shape and differ only by prefix, so both
            // blocks must change together.
            int user_state_first_unread_id = CursorUtil.getColumnIndexOrThrow(cursor, "user_thread_unread_state_first_unread_id");
            int user_state_first_unread_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "user_thread_unread_state_first_unread_timestamp");
            int user_state_first_unread_date = CursorUtil.getColumnIndexOrThrow(cursor, "user_thread_unread_state_first_unread_date");
            int user_state_count = CursorUtil.getColumnIndexOrThrow(cursor, "user_thread_unread_state_count");
            int user_state_mentioned = CursorUtil.getColumnIndexOrThrow(cursor, "user_thread_unread_state_mentioned");

            int outsourcer_state_first_unread_id = CursorUtil.getColumnIndexOrThrow(cursor, "outsourcer_thread_unread_state_first_unread_id");
            int outsourcer_state_first_unread_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "outsourcer_thread_unread_state_first_unread_timestamp");
            int outsourcer_state_first_unread_date = CursorUtil.getColumnIndexOrThrow(cursor, "outsourcer_thread_unread_state_first_unread_date");
            int outsourcer_state_count = CursorUtil.getColumnIndexOrThrow(cursor, "outsourcer_thread_unread_state_count");
            int outsourcer_state_mentioned = CursorUtil.getColumnIndexOrThrow(cursor, "outsourcer_thread_unread_state_mentioned");

            // The last-message state spans seven columns: four of its own and three for its nested
            // author.
            int last_id = CursorUtil.getColumnIndexOrThrow(cursor, "last_id");
            int last_date = CursorUtil.getColumnIndexOrThrow(cursor, "last_date");
            int last_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_timestamp");
            int last_text = CursorUtil.getColumnIndexOrThrow(cursor, "last_text");

            int last_author_id = CursorUtil.getColumnIndexOrThrow(cursor, "last_author_id");
            int last_author_name = CursorUtil.getColumnIndexOrThrow(cursor, "last_author_name");
            int last_author_type = CursorUtil.getColumnIndexOrThrow(cursor, "last_author_type");

            // moveToFirst both positions on the first row and reports whether one exists. On
            // false, mapping is skipped and the result stays null.
            if (cursor.moveToFirst()) {
                @Nullable String tmpIdInit;
                @Nullable String tmpTitleInit;
                @Nullable String tmpOrganizationIdInit;
                boolean tmpArchivedInit;
                boolean tmpClosedInit;
                @Nullable Date tmpDateInit;
                @Nullable String tmpActIdInit;
                @Nullable String tmpTopicIdInit;
                @Nullable FeedAuthor tmpAuthorInit;
                @Nullable Integer tmpDaysToArchiveInit;
                @Nullable Integer tmpMessagesInit;
                @Nullable FeedUnreadState tmpUserStateInit;
                @Nullable FeedUnreadState tmpOutsourcerStateInit;
                @Nullable FeedThreadStateLast tmpLastStateInit;

                String _tmpId;
                // id, name and organization_id are read with no null check, unlike the optional
                // columns further down.
                _tmpId = cursor.getString(id);
                tmpIdInit = _tmpId;

                String _tmpName;
                _tmpName = cursor.getString(name);
                tmpTitleInit = _tmpName;

                String _tmpOrganizationId;
                _tmpOrganizationId = cursor.getString(organizationId);
                tmpOrganizationIdInit = _tmpOrganizationId;

                final int _tmp;
                _tmp = cursor.getInt(archived);
                // Stored as integers: any nonzero value, for example 1, is true, and 0 is false.
                tmpArchivedInit = (_tmp != 0);
                final int _tmp_1;
                _tmp_1 = cursor.getInt(closed);
                tmpClosedInit = (_tmp_1 != 0);
                final Long _tmp_2;
                // NULL is kept as a null Long for the converter instead of being read through
                // getLong, which keeps it apart from a stored 0.
                if (cursor.isNull(date)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getLong(date);
                }
                tmpDateInit = DateConverter.toDate(_tmp_2);
                @Nullable String _tmpActId;
                if (cursor.isNull(actId)) {
                    _tmpActId = null;
                } else {
                    _tmpActId = cursor.getString(actId);
                }
                tmpActIdInit = _tmpActId;

                @Nullable String _tmpTopicId;
                if (cursor.isNull(topicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = cursor.getString(topicId);
                }

                tmpTopicIdInit = _tmpTopicId;
                @Nullable Integer _tmpDaysToArchive;
                // daysToArchive and messages remain null for NULL columns, so absent stays
                // distinct from zero.
                if (cursor.isNull(daysToArchive)) {
                    _tmpDaysToArchive = null;
                } else {
                    _tmpDaysToArchive = cursor.getInt(daysToArchive);
                }
                tmpDaysToArchiveInit = _tmpDaysToArchive;

                @Nullable Integer _tmpMessages;
                if (cursor.isNull(messages)) {
                    _tmpMessages = null;
                } else {
                    _tmpMessages = cursor.getInt(messages);
                }
                tmpMessagesInit = _tmpMessages;

                // An embedded object is null only when all of its columns are null.
                final FeedAuthor _tmpInit;
                // Example: author_id NULL with the name and type set gives a FeedAuthor with a
                // null id; all three NULL gives no author.
                if (!(cursor.isNull(author_id) && cursor.isNull(author_name) && cursor.isNull(author_type))) {
                    @Nullable String _tmpAuthorId;
                    if (cursor.isNull(author_id)) {
                        _tmpAuthorId = null;
                    } else {
                        _tmpAuthorId = cursor.getString(author_id);
                    }
                    @NonNull String _tmpAuthorName;
                    _tmpAuthorName = cursor.getString(author_name);
                    String _tmp_;
                    _tmp_ = cursor.getString(author_type);
                    // The type string goes through the DAO's static converter, the same one used
                    // for the last-message author.
                    @Nullable FeedAuthorType _tmpType = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_tmp_);
                    _tmpInit = new FeedAuthor(_tmpAuthorId, _tmpAuthorName, _tmpType);
                } else {
                    _tmpInit = null;
                }
                tmpAuthorInit = _tmpInit;


                final FeedUnreadState _tmpInit_1;
                // The state exists once any of its five columns is non-NULL. Timestamp, count and
                // mentioned are then read as primitives, without individual null checks.
                if (!(cursor.isNull(user_state_first_unread_id) && cursor.isNull(user_state_first_unread_timestamp) && cursor.isNull(user_state_first_unread_date) && cursor.isNull(user_state_count) && cursor.isNull(user_state_mentioned))) {
                    @Nullable String _tmpFirstUnreadId;

                    if (cursor.isNull(user_state_first_unread_id)) {
                        _tmpFirstUnreadId = null;
                    } else {
                        _tmpFirstUnreadId = cursor.getString(user_state_first_unread_id);
                    }
                    long _tmpFirstUnreadTimestamp;
                    // Read as a primitive long with no null check, unlike the first-unread id and
                    // date around it.
                    _tmpFirstUnreadTimestamp = cursor.getLong(user_state_first_unread_timestamp);
                    @Nullable Date _tmpFirstUnreadDate;
                    final Long _tmp_3;

                    if (cursor.isNull(user_state_first_unread_date)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getLong(user_state_first_unread_date);
                    }
                    _tmpFirstUnreadDate = DateConverter.toDate(_tmp_3);
                    int _tmpCount;
                    _tmpCount = cursor.getInt(user_state_count);
                    int _tmpMentionedCount;
                    _tmpMentionedCount = cursor.getInt(user_state_mentioned);
                    _tmpInit_1 = new FeedUnreadState(_tmpFirstUnreadId, _tmpFirstUnreadTimestamp, _tmpFirstUnreadDate, _tmpCount, _tmpMentionedCount);
                } else {
                    _tmpInit_1 = null;
                }
                tmpUserStateInit = _tmpInit_1;

                final FeedUnreadState _tmpInit_2;
                // Same mapping as the user state, read from the outsourcer_thread_unread_state_
                // columns.
                if (!(cursor.isNull(outsourcer_state_first_unread_id) && cursor.isNull(outsourcer_state_first_unread_timestamp) && cursor.isNull(outsourcer_state_first_unread_date) && cursor.isNull(outsourcer_state_count) && cursor.isNull(outsourcer_state_mentioned))) {
                    @Nullable String _tmpFirstUnreadId_1;

                    if (cursor.isNull(outsourcer_state_first_unread_id)) {
                        _tmpFirstUnreadId_1 = null;
                    } else {
                        _tmpFirstUnreadId_1 = cursor.getString(outsourcer_state_first_unread_id);
                    }
                    long _tmpFirstUnreadTimestamp_1;
                    _tmpFirstUnreadTimestamp_1 = cursor.getLong(outsourcer_state_first_unread_timestamp);
                    @Nullable Date _tmpFirstUnreadDate_1;
                    final Long _tmp_4;

                    if (cursor.isNull(outsourcer_state_first_unread_date)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getLong(outsourcer_state_first_unread_date);
                    }
                    _tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_4);
                    int _tmpCount_1;
                    _tmpCount_1 = cursor.getInt(outsourcer_state_count);
                    int _tmpMentionedCount_1;
                    _tmpMentionedCount_1 = cursor.getInt(outsourcer_state_mentioned);
                    _tmpInit_2 = new FeedUnreadState(_tmpFirstUnreadId_1, _tmpFirstUnreadTimestamp_1, _tmpFirstUnreadDate_1, _tmpCount_1, _tmpMentionedCount_1);
                } else {
                    _tmpInit_2 = null;
                }
                tmpOutsourcerStateInit = _tmpInit_2;

                final FeedThreadStateLast _tmpInit_3;
                // All seven columns are checked, the nested author's included, so a row with only
                // last_author_type set still builds a last-message state.
                if (!(cursor.isNull(last_id) && cursor.isNull(last_date) && cursor.isNull(last_timestamp) && cursor.isNull(last_text) && cursor.isNull(last_author_id) && cursor.isNull(last_author_name) && cursor.isNull(last_author_type))) {
                    @NonNull String _tmpId_1;

                    _tmpId_1 = cursor.getString(last_id);
                    @NonNull Date _tmpDate;
                    final Long _tmp_5;

                    if (cursor.isNull(last_date)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getLong(last_date);
                    }
                    Date lastDate = DateConverter.toDate(_tmp_5);
                    // The last-message date is required. A null from the converter throws
                    // IllegalStateException, which leaves the transaction unmarked while the
                    // finally still closes the cursor.
                    if (lastDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpDate = lastDate;
                    }
                    long _tmpTimestamp;
                    _tmpTimestamp = cursor.getLong(last_timestamp);
                    String _tmpText;
                    _tmpText = cursor.getString(last_text);
                    @NonNull FeedAuthor _tmpAuthor_1;

                    final FeedAuthor _tmpInit_4;
                    @Nullable String _tmpAuthorId_1;

                    // The nested author has no all-NULL check of its own: it is built whenever the
                    // last-message state is, with only its id read through a null check.
                    if (cursor.isNull(last_author_id)) {
                        _tmpAuthorId_1 = null;
                    } else {
                        _tmpAuthorId_1 = cursor.getString(last_author_id);
                    }
                    String _tmpAuthorName_1;
                    _tmpAuthorName_1 = cursor.getString(last_author_name);
                    @NonNull FeedAuthorType _tmpType_3;
                    String _tmp_6;
                    _tmp_6 = cursor.getString(last_author_type);
                    _tmpType_3 = FeedThreadDao_Impl.__FeedAuthorType_stringToEnum(_tmp_6);
                    _tmpInit_4 = new FeedAuthor(_tmpAuthorId_1, _tmpAuthorName_1, _tmpType_3);
                    _tmpAuthor_1 = _tmpInit_4;
                    _tmpInit_3 = new FeedThreadStateLast(_tmpId_1, _tmpDate, _tmpTimestamp, _tmpText, _tmpAuthor_1);
                } else {
                    _tmpInit_3 = null;
                }
                tmpLastStateInit = _tmpInit_3;

                // Arguments follow the FeedThread constructor's order, and the value from the name
                // column fills the title position.
                _tmpFeedThreadDetail =
                        new FeedThread(tmpIdInit, tmpTitleInit, tmpOrganizationIdInit, tmpArchivedInit, tmpClosedInit, tmpDateInit, tmpActIdInit, tmpTopicIdInit, tmpAuthorInit, tmpDaysToArchiveInit, tmpMessagesInit, tmpUserStateInit, tmpOutsourcerStateInit, tmpLastStateInit);
            }
            // Also reached for an empty result, so a missing thread ends normally with null
            // instead of an exception.
            database.setTransactionSuccessful();
            return _tmpFeedThreadDetail;
        } finally {
            // The cursor is closed before the statement is released. endTransaction sits in an
            // inner finally, so it runs even if close or release throws.
            try {
                cursor.close();
                statement.release();
            } finally {
                database.endTransaction();
            }
        }
    }
}
