/*
 * Stores and reads per-organization calendar rows in the `calendar_data` table through Room.
 * `insertOrUpdate` runs the keyed UPDATE adapter and then the INSERT OR IGNORE adapter over the
 * same list, inside one outer transaction. `clear` deletes every row of one organization with a
 * reusable shared statement. `changesByOrgId` returns a Flowable that re-runs its SELECT whenever
 * `calendar_data` is invalidated and maps each cursor row back into a `CalendarData`. Dates go
 * through `DateConverter` in both directions, and booleans are stored as 0/1 integers.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarData;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalendarDataDao_Impl implements CalendarDataDao {
    public final DateConverter __dateConverter = DateConverter.INSTANCE;
    /**
     * Every statement, transaction and invalidation-tracked query in this class runs against this
     * database.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CalendarData> __insertionAdapterOfCalendarData;
    /**
     * Matches rows by `date` and `organization_id` together, so these two fields act as the row
     * key for updates.
     */
    public final EntityDeletionOrUpdateAdapter<CalendarData> __updateAdapterOfCalendarData;
    /**
     * The compiled DELETE is reused across calls; each `clear` acquires it and must release it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public CalendarDataDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarData = new EntityInsertionAdapter<CalendarData>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CalendarData value) {
                // `DateConverter` turns the Date into a Long; a null result is written as SQL NULL
                // instead of a number.
                Long _tmp = DateConverter.fromDate(value.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp.longValue());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                statement.bindLong(2, value.assignment ? 1L : 0L);
                statement.bindLong(3, value.my ? 1L : 0L);
                statement.bindLong(4, value.outsourcer ? 1L : 0L);
                // `organizationId` is bound here with no null check, unlike the date above.
                statement.bindString(5, value.organizationId);
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // With OR IGNORE, a row that breaks a table constraint is skipped and does not
                // abort the whole batch.
                return "INSERT OR IGNORE INTO `calendar_data` (`date`,`assignment`,`my`,`outsourcer`,`organization_id`) VALUES (?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfCalendarData = new EntityDeletionOrUpdateAdapter<CalendarData>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull CalendarData value) {
                Long _tmp = DateConverter.fromDate(value.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp.longValue());
                }
                statement.bindLong(2, value.assignment ? 1L : 0L);
                statement.bindLong(3, value.my ? 1L : 0L);
                statement.bindLong(4, value.outsourcer ? 1L : 0L);
                statement.bindString(5, value.organizationId);
                // Positions 6 and 7 fill the WHERE clause from the same object, so a row is found
                // by its own current date and organization and is rewritten in place.
                Long _tmp2 = DateConverter.fromDate(value.date);
                if (_tmp2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp2.longValue());
                }
                statement.bindString(7, value.organizationId);
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE OR IGNORE `calendar_data` SET `date` = ?,`assignment` = ?,`my` = ?,`outsourcer` = ?,`organization_id` = ? WHERE `date` = ? AND `organization_id` = ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Removes every row of the given organization, whatever its date.
                return "DELETE FROM calendar_data WHERE organization_id=?";
            }
        };
    }

    @Override // com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
    public void clear(final String organizationId) {
        // Fails fast if this blocking call is made while a suspending Room transaction is active.
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement is released in the outer finally, so it goes back to the shared
        // slot even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        _stmt.bindString(1, organizationId);
        try {
            this.__db.beginTransaction();
            try {
                // The number of deleted rows is discarded, so clearing an organization with no
                // rows is a silent no-op.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override // com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
    public void insertOrUpdate(final ArrayList data) {
        // The outer transaction makes the update and the insert commit or roll back together; the
        // inner begin/end pairs nest inside it.
        this.__db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                // Objects with no matching row simply update nothing. For example, a list with one
                // known and one new date updates one row here and leaves the other for the insert
                // step.
                this.__updateAdapterOfCalendarData.handleMultiple(data);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                // Rows updated just above are offered again here; if one conflicts with an
                // existing key, OR IGNORE skips it.
                this.__insertionAdapterOfCalendarData.insert(data);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            // Marked successful only after both steps finish; an exception in either step skips
            // this line, and the outer `endTransaction` then rolls both back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
    public Flowable changesByOrgId(String orgId) {
        final String _sql = "SELECT * FROM calendar_data WHERE organization_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The query is built and bound once, then reused by every re-run of the callable below.
        _statement.bindString(1, orgId);
        Callable _callable = new Callable() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<CalendarData> call() throws Exception {
                // Reading inside a transaction means the whole row set comes from one consistent
                // snapshot.
                CalendarDataDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(CalendarDataDao_Impl.this.__db, _statement, false);
                    try {
                        // Column positions are resolved once per run; a missing column throws
                        // before any row is read.
                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        int _cursorIndexOfAssignment = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment");
                        int _cursorIndexOfMy = CursorUtil.getColumnIndexOrThrow(_cursor, "my");
                        int _cursorIndexOfOutsourcer = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer");
                        int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                        List<CalendarData> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // A stored NULL date is kept as null so the converter receives null
                            // rather than 0.
                            Long _tmp = _cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate));
                            Date _tmpDate = DateConverter.toDate(_tmp);
                            // `CalendarData` needs a non-null date, so a row with a NULL or
                            // unconvertible date makes the whole query throw.
                            if (_tmpDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            // Any nonzero integer reads back as true, so a stored 2 becomes true
                            // just as 1 does.
                            boolean _tmpAssignment = _cursor.getInt(_cursorIndexOfAssignment) != 0;
                            boolean _tmpMy = _cursor.getInt(_cursorIndexOfMy) != 0;
                            boolean _tmpOutsourcer = _cursor.getInt(_cursorIndexOfOutsourcer) != 0;
                            String _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                            // The constructor takes the organization id first and the date second,
                            // unlike the column order of the table.
                            CalendarData _item = new CalendarData(_tmpOrganizationId, _tmpDate, _tmpAssignment, _tmpMy, _tmpOutsourcer);
                            _result.add(_item);
                        }
                        CalendarDataDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    CalendarDataDao_Impl.this.__db.endTransaction();
                }
            }

            // The bound query is returned to Room's pool only when this callable is
            // garbage-collected, because the Flowable may call it many times.
            public void finalize() {
                _statement.release();
            }
        };
        // Passing `true` runs the callable in a transaction, and listing `calendar_data` makes
        // each write to that table trigger a fresh emission.
        return RxRoom.createFlowable(this.__db, true, new String[]{"calendar_data"}, _callable);
    }
}
