/*
 * Writes calendar task history entries to the `calendar_history` table through Room.
 * `insertOrUpdate` first updates rows matched by `id` and then inserts the same list with INSERT
 * OR IGNORE, inside one outer transaction. Both adapters flatten each entry into eleven columns:
 * the nullable act is stored as three nullable columns, and the author is stored as id, name and a
 * type string. The author type is turned into text by `feedAuthorTypeToString`, which maps the
 * enum by its ordinal position.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskAssignmentStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.FeedActBase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType;

import java.util.ArrayList;

public final class CalendarTaskHistoryDao_Impl implements CalendarTaskHistoryDao {
    public final DateConverter __dateConverter = DateConverter.INSTANCE;
    public final RoomDatabase __db;
    /**
     * Inserts with OR IGNORE, and an id of 0 is written as NULL.
     */
    public final EntityInsertionAdapter<CalendarTaskHistory> __insertionAdapterOfCalendarTaskHistory;
    /**
     * Updates a row found by `id`; the same id is also written back into the SET list.
     */
    public final EntityDeletionOrUpdateAdapter<CalendarTaskHistory> __updateAdapterOfCalendarTaskHistory;

    public CalendarTaskHistoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarTaskHistory = new EntityInsertionAdapter<CalendarTaskHistory>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CalendarTaskHistory value) {
                statement.bindLong(1, value.id);
                // `parentTaskId` is stored in the `calendar_task_id` column.
                statement.bindString(2, value.parentTaskId);
                Long _tmp = DateConverter.fromDate(value.date);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp.longValue());
                }
                // The status is stored as the string returned by
                // `CalendarTaskAssignmentStatusConverter`.
                String _tmp2 = CalendarTaskAssignmentStatusConverter.fromCalendarTaskAssignmentStatus(value.status);
                statement.bindString(4, _tmp2);
                statement.bindString(5, value.description);
                FeedActBase act = value.act;
                // A missing act writes NULL into all three act columns; a present act writes all
                // three of its fields.
                if (act != null) {
                    statement.bindString(6, act.id);
                    statement.bindString(7, act.topicId);
                    statement.bindString(8, act.topicName);
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                // `user` is read without a null check, so every entry must carry an author; only
                // the author's id may be null.
                FeedAuthor user = value.user;
                String userId = user.id;
                if (userId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userId);
                }
                statement.bindString(10, user.name);
                // The author type is stored by name, via the ordinal-based mapping below.
                String _tmp3 = CalendarTaskHistoryDao_Impl.this.feedAuthorTypeToString(user.type);
                statement.bindString(11, _tmp3);
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // `nullif(?, 0)` turns an id of 0 into NULL, and any other id is stored as given.
                // For example, id 0 is inserted as NULL while id 42 is inserted as 42.
                return "INSERT OR IGNORE INTO `calendar_history` (`id`,`calendar_task_id`,`date`,`status`,`description`,`act_id`,`act_topic_id`,`act_topic_name`,`user_id`,`user_name`,`user_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfCalendarTaskHistory = new EntityDeletionOrUpdateAdapter<CalendarTaskHistory>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CalendarTaskHistory value) {
                statement.bindLong(1, value.id);
                statement.bindString(2, value.parentTaskId);
                Long _tmp = DateConverter.fromDate(value.date);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp.longValue());
                }
                String _tmp2 = CalendarTaskAssignmentStatusConverter.fromCalendarTaskAssignmentStatus(value.status);
                statement.bindString(4, _tmp2);
                statement.bindString(5, value.description);
                FeedActBase act = value.act;
                if (act != null) {
                    statement.bindString(6, act.id);
                    statement.bindString(7, act.topicId);
                    statement.bindString(8, act.topicName);
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                FeedAuthor user = value.user;
                String userId = user.id;
                if (userId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userId);
                }
                statement.bindString(10, user.name);
                String _tmp3 = CalendarTaskHistoryDao_Impl.this.feedAuthorTypeToString(user.type);
                statement.bindString(11, _tmp3);
                // Position 12 is the WHERE key. An entry with id 0 therefore matches only a row
                // whose id is 0, and is normally left for the insert step.
                statement.bindLong(12, value.id);
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE OR IGNORE `calendar_history` SET `id` = ?,`calendar_task_id` = ?,`date` = ?,`status` = ?,`description` = ?,`act_id` = ?,`act_topic_id` = ?,`act_topic_name` = ?,`user_id` = ?,`user_name` = ?,`user_type` = ? WHERE `id` = ?";
            }
        };
    }

    @Override // com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskHistoryDao
    public void insertOrUpdate(final ArrayList tasks) {
        // The outer transaction ties the update pass and the insert pass into one atomic unit; the
        // inner transactions nest inside it.
        this.__db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                // The number of updated rows is ignored; entries with no matching id pass through
                // unchanged to the insert step.
                this.__updateAdapterOfCalendarTaskHistory.handleMultiple(tasks);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                // Entries already updated above are offered for insert too; if one collides with
                // an existing row, OR IGNORE skips it.
                this.__insertionAdapterOfCalendarTaskHistory.insert(tasks);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            // Reached only when both passes succeed; otherwise the outer `endTransaction` rolls
            // back both.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The mapping depends on the declaration order of `FeedAuthorType`: ordinal 0 becomes "USER",
     * 1 becomes "AGENT" and 2 becomes "STRING". Reordering the enum would change the stored text,
     * any ordinal above 2 throws, and a null type throws when `ordinal()` is called.
     */
    private String feedAuthorTypeToString(FeedAuthorType _value) {
        switch (_value.ordinal()) {
            case 0:
                return "USER";
            case 1:
                return "AGENT";
            case 2:
                return "STRING";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }
}
