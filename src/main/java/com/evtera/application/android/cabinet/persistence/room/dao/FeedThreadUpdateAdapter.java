/*
 * Writes every column of a FeedThread over the feed_thread row with the same id and
 * organization_id, flattening the embedded author, two unread states and last message into
 * prefixed columns. bind fills placeholders 1 to 30 through bindColumns, in the order of the SET
 * list in createQuery, then 31 and 32 for the WHERE keys. Each absent embedded object becomes a
 * run of NULL columns, which the list reader maps back to null. The DAO reference is held only to
 * turn author types into text.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

public final class FeedThreadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Used only for its enum-to-string method when binding author_type and last_author_type.
     */
    public final FeedThreadDao_Impl dao;

    public FeedThreadUpdateAdapter(final FeedThreadDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object value) {
        final FeedThread _entity = (FeedThread) value;
        // Placeholders 1 to 30 must all be bound before the keys, because the numbering follows
        // the column list in createQuery exactly.
        bindColumns(stmt, _entity);
        // The WHERE keys repeat the id and organization_id already written at 1 and 3, so the
        // matched row keeps its keys.
        stmt.bindString(31, _entity.id);
        stmt.bindString(32, _entity.organizationId);
    }

    /** Binds the 30 feed_thread columns in table order; the insertion adapter binds the same. */
    final void bindColumns(@NonNull final SupportSQLiteStatement stmt, @NonNull final FeedThread _entity) {
        stmt.bindString(1, _entity.id);
        stmt.bindString(2, _entity.name);
        stmt.bindString(3, _entity.organizationId);
        final int _tmp = _entity.archived ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = _entity.closed ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // A null date binds NULL; otherwise the converter's Long is stored.
        final Long _tmp_2 = DateConverter.fromDate(_entity.date);
        if (_tmp_2 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp_2);
        }
        if (_entity.actId == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, _entity.actId);
        }
        if (_entity.topicId == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, _entity.topicId);
        }
        // Boxed Integers bind NULL when absent and are widened to long otherwise, matching the
        // boxed reads in the list reader.
        if (_entity.daysToArchive == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _entity.daysToArchive.intValue());
        }
        if (_entity.messages == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _entity.messages.intValue());
        }
        // A null author writes NULL into all three author columns, which the reader turns back
        // into a null author. A present author with a null id still stores its name and type.
        final FeedAuthor _tmpAuthor = _entity.author;
        if (_tmpAuthor != null) {
            if (_tmpAuthor.id == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindString(11, _tmpAuthor.id);
            }
            stmt.bindString(12, _tmpAuthor.name);
            // The type is converted to text through the DAO; the reader maps it back with
            // __FeedAuthorType_stringToEnum.
            final String _tmp_3 = FeedThreadDao_Impl._$$Nest$m__FeedAuthorType_enumToString(dao, _tmpAuthor.type);
            stmt.bindString(13, _tmp_3);
        } else {
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
        }
        // A present unread state always writes its timestamp, count and mentioned, so those
        // columns are non-NULL and the reader rebuilds the object. A null state writes NULL into
        // all five columns.
        final FeedUnreadState _tmpUserUnreadState = _entity.userUnreadState;
        if (_tmpUserUnreadState != null) {
            if (_tmpUserUnreadState.firstUnreadId == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindString(14, _tmpUserUnreadState.firstUnreadId);
            }
            stmt.bindLong(15, _tmpUserUnreadState.firstUnreadTimestamp);
            final Long _tmp_4 = DateConverter.fromDate(_tmpUserUnreadState.firstUnreadDate);
            if (_tmp_4 == null) {
                stmt.bindNull(16);
            } else {
                stmt.bindLong(16, _tmp_4);
            }
            stmt.bindLong(17, _tmpUserUnreadState.count);
            stmt.bindLong(18, _tmpUserUnreadState.mentioned);
        } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
        }
        // The outsourcer state uses the same layout in columns 19 to 23.
        final FeedUnreadState _tmpOutsourcerUnreadState = _entity.outsourcerUnreadState;
        if (_tmpOutsourcerUnreadState != null) {
            if (_tmpOutsourcerUnreadState.firstUnreadId == null) {
                stmt.bindNull(19);
            } else {
                stmt.bindString(19, _tmpOutsourcerUnreadState.firstUnreadId);
            }
            stmt.bindLong(20, _tmpOutsourcerUnreadState.firstUnreadTimestamp);
            final Long _tmp_5 = DateConverter.fromDate(_tmpOutsourcerUnreadState.firstUnreadDate);
            if (_tmp_5 == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindLong(21, _tmp_5);
            }
            stmt.bindLong(22, _tmpOutsourcerUnreadState.count);
            stmt.bindLong(23, _tmpOutsourcerUnreadState.mentioned);
        } else {
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
        }
        // When last is present, its author is dereferenced without a check, so a stored last
        // message must carry a non-null author.
        final FeedThreadStateLast _tmpLast = _entity.last;
        if (_tmpLast != null) {
            stmt.bindString(24, _tmpLast.id);
            // The list reader throws IllegalStateException for a row that has last columns set but
            // a NULL last_date.
            final Long _tmp_6 = DateConverter.fromDate(_tmpLast.date);
            if (_tmp_6 == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindLong(25, _tmp_6);
            }
            stmt.bindLong(26, _tmpLast.timestamp);
            stmt.bindString(27, _tmpLast.text);
            final FeedAuthor _tmpAuthor_1 = _tmpLast.author;
            if (_tmpAuthor_1.id == null) {
                stmt.bindNull(28);
            } else {
                stmt.bindString(28, _tmpAuthor_1.id);
            }
            stmt.bindString(29, _tmpAuthor_1.name);
            final String _tmp_7 = FeedThreadDao_Impl._$$Nest$m__FeedAuthorType_enumToString(dao, _tmpAuthor_1.type);
            stmt.bindString(30, _tmp_7);
        } else {
            // All seven last-message columns become NULL, which the reader maps to a null last.
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
        }
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip this row's change when it would break a constraint instead
        // of failing. A FeedThread whose id and organization_id match no row changes nothing.
        return "UPDATE OR IGNORE `feed_thread` SET `id` = ?,`name` = ?,`organization_id` = ?,`archived` = ?,`closed` = ?,`date` = ?,`act_id` = ?,`topic_id` = ?,`daysToArchive` = ?,`messages` = ?,`author_id` = ?,`author_name` = ?,`author_type` = ?,`user_thread_unread_state_first_unread_id` = ?,`user_thread_unread_state_first_unread_timestamp` = ?,`user_thread_unread_state_first_unread_date` = ?,`user_thread_unread_state_count` = ?,`user_thread_unread_state_mentioned` = ?,`outsourcer_thread_unread_state_first_unread_id` = ?,`outsourcer_thread_unread_state_first_unread_timestamp` = ?,`outsourcer_thread_unread_state_first_unread_date` = ?,`outsourcer_thread_unread_state_count` = ?,`outsourcer_thread_unread_state_mentioned` = ?,`last_id` = ?,`last_date` = ?,`last_timestamp` = ?,`last_text` = ?,`last_author_id` = ?,`last_author_name` = ?,`last_author_type` = ? WHERE `id` = ? AND `organization_id` = ?";
    }
}
