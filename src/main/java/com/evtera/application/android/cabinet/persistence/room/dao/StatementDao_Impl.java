/*
 * Stores bank statement records in the statement table of a Room database and reads them back as
 * RxJava Flowables. Each DebtBankStatement is flattened into one row: its nested account, period
 * and files objects become prefixed columns. Dates, the bank icon, the period type and the file
 * status go through converters on the way in and on the way out. Writes go through insertOrUpdate,
 * which runs an UPDATE OR IGNORE and then an INSERT OR IGNORE with the same values inside one
 * outer transaction. The two read methods re-query the table each time Room reports that it
 * changed, and clear empties it.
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
import com.evtera.application.android.cabinet.persistence.room.converters.BankIconConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtBankFileStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtPeriodTypeConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankFileStatus;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatement;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatementPeriod;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtFileState;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtPeriodType;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatementDao_Impl implements StatementDao {
    // Database shared by every adapter and query here. All writes open their transactions on it,
    // and both Flowables watch it for invalidation of the statement table.
    private final RoomDatabase __db;

    // Writes a full row with INSERT OR IGNORE, so an insert that conflicts with an existing row
    // changes nothing instead of throwing. insertOrUpdate relies on this to add only the rows that
    // the update did not reach.
    private final EntityInsertionAdapter<DebtBankStatement> __insertionAdapterOfDebtBankStatement;

    // One converter instance is used by both adapters and both readers. It turns a Date into a
    // nullable Long and back, and a null Date is stored as SQL NULL.
    private final DateConverter __dateConverter = DateConverter.INSTANCE;

    // Rewrites every column of the row whose id matches the statement's own id. A statement with
    // no matching row updates nothing and does not fail.
    private final EntityDeletionOrUpdateAdapter<DebtBankStatement> __updateAdapterOfDebtBankStatement;

    // Reusable DELETE of every row in the table, borrowed and returned by clear.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public StatementDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDebtBankStatement = new EntityInsertionAdapter<DebtBankStatement>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The fourteen placeholders are filled by bind below in exactly this column order,
                // so adding or moving a column means changing both this list and the bind indexes.
                return "INSERT OR IGNORE INTO `statement` (`id`,`organization_id`,`comment`,`correct_date`,`accountid`,`accountname`,`accounticon`,`accountnumber`,`periodtype`,`periodstart`,`periodend`,`periodmark`,`filesfile_status`,`filesreason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DebtBankStatement value) {
                // id, organizationId, the account id, name and number, the period-type and
                // file-status strings and the reason are bound with bindString without a null
                // check. They must therefore be non-null, because a null value makes the bind fail
                // instead of storing NULL.
                statement.bindString(1, value.id);
                statement.bindString(2, value.organizationId);
                if (value.comment == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.comment);
                }
                // correctDate is optional. A null date converts to null and is stored as NULL, and
                // the readers turn that back into a null Date.
                final Long _tmp = __dateConverter.fromDate(value.correctDate);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                // account, period and files are dereferenced directly, so a statement that lacks
                // any of them throws NullPointerException here before anything is written.
                final DebtBankAccount _tmpAccount = value.account;
                statement.bindString(5, _tmpAccount.id);
                statement.bindString(6, _tmpAccount.name);
                // The icon is the only optional account field. A null converter result is stored
                // as NULL.
                final String _tmpIcon = BankIconConverter.fromBankIcon(_tmpAccount.icon);
                if (_tmpIcon == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpIcon);
                }
                statement.bindString(8, _tmpAccount.number);
                final DebtBankStatementPeriod _tmpPeriod = value.period;
                statement.bindString(9, DebtPeriodTypeConverter.fromDebtPeriodType(_tmpPeriod.type));
                // A start or end date that converts to null is written as NULL. Both readers
                // reject NULL in these columns, so the period dates must be set for the row to be
                // readable later.
                final Long _tmp_1 = __dateConverter.fromDate(_tmpPeriod.start);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                final Long _tmp_2 = __dateConverter.fromDate(_tmpPeriod.end);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                // The flag is stored as 1 or 0. The readers map any non-zero value back to true.
                final int _tmp_3 = _tmpPeriod.mark ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                final DebtFileState _tmpFiles = value.files;
                statement.bindString(13, DebtBankFileStatusConverter.fromDebtBankFileStatus(_tmpFiles.fileStatus));
                statement.bindString(14, _tmpFiles.reason);
            }
        };
        this.__updateAdapterOfDebtBankStatement = new EntityDeletionOrUpdateAdapter<DebtBankStatement>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The SET list repeats the insert's columns in the same order, with a fifteenth
                // placeholder for the WHERE id. OR IGNORE skips a row that would break a
                // constraint instead of aborting the statement.
                return "UPDATE OR IGNORE `statement` SET `id` = ?,`organization_id` = ?,`comment` = ?,`correct_date` = ?,`accountid` = ?,`accountname` = ?,`accounticon` = ?,`accountnumber` = ?,`periodtype` = ?,`periodstart` = ?,`periodend` = ?,`periodmark` = ?,`filesfile_status` = ?,`filesreason` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DebtBankStatement value) {
                // Indexes 1 to 14 match the insertion bind one for one, so the two binds must
                // change together.
                statement.bindString(1, value.id);
                statement.bindString(2, value.organizationId);
                if (value.comment == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.comment);
                }
                final Long _tmp = __dateConverter.fromDate(value.correctDate);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                final DebtBankAccount _tmpAccount = value.account;
                statement.bindString(5, _tmpAccount.id);
                statement.bindString(6, _tmpAccount.name);
                final String _tmpIcon = BankIconConverter.fromBankIcon(_tmpAccount.icon);
                if (_tmpIcon == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpIcon);
                }
                statement.bindString(8, _tmpAccount.number);
                final DebtBankStatementPeriod _tmpPeriod = value.period;
                statement.bindString(9, DebtPeriodTypeConverter.fromDebtPeriodType(_tmpPeriod.type));
                final Long _tmp_1 = __dateConverter.fromDate(_tmpPeriod.start);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                final Long _tmp_2 = __dateConverter.fromDate(_tmpPeriod.end);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                final int _tmp_3 = _tmpPeriod.mark ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                final DebtFileState _tmpFiles = value.files;
                statement.bindString(13, DebtBankFileStatusConverter.fromDebtBankFileStatus(_tmpFiles.fileStatus));
                statement.bindString(14, _tmpFiles.reason);
                // The WHERE key is the same id bound at index 1, so this update always finds the
                // row by its current id and never changes that id.
                statement.bindString(15, value.id);
            }
        };
        new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM statement WHERE id=? AND organization_id=?";
            }
        };
        // Deletes the rows of every organization, not only those of one.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM statement";
            }
        };
    }

    // Updates the existing row first, then inserts it if it was missing.
    @Override
    public void insertOrUpdate(final DebtBankStatement value) {
        // The outer transaction ties the update and the insert together. If either part throws,
        // the setTransactionSuccessful call at the end of this block is skipped, and the outer
        // endTransaction rolls both parts back.
        __db.beginTransaction();
        try {
            // Room's guard against running this blocking write while the thread is inside a
            // suspending transaction.
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // The update runs first. An existing row is overwritten with the new values, and a
                // statement that is new matches no row, so nothing changes.
                __updateAdapterOfDebtBankStatement.handle(value);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // The insert runs next. A new statement gets its row here. A statement whose row
                // the update just rewrote conflicts with that row, so OR IGNORE skips it and the
                // rewritten values stay.
                __insertionAdapterOfDebtBankStatement.insert(value);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            // Reached only when both parts have finished without throwing. Marking the outer
            // transaction successful lets it commit both parts at once.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates the existing rows first, then inserts the ones that were missing.
    @Override
    public void insertOrUpdate(final ArrayList<DebtBankStatement> values) {
        // Same two-step pattern as the single-value overload, applied to the whole list in one
        // outer transaction. An empty list runs both steps with no rows and commits no change.
        __db.beginTransaction();
        try {
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // Runs the UPDATE once for each element. Elements with no matching row are passed
                // over without error.
                __updateAdapterOfDebtBankStatement.handleMultiple(values);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // Example: row A is stored, and the list holds an edited A and a new B. The update
                // rewrites A and matches nothing for B. The insert then skips A on the conflict
                // and adds B, so the table ends with the edited A and with B.
                __insertionAdapterOfDebtBankStatement.insert(values);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable changes(final String organizationId) {
        final String _sql = "SELECT * FROM statement WHERE organization_id=?";
        // The query is acquired once with its single argument bound, and every re-run of call
        // reuses it. It is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, organizationId);
        // The false flag runs the query outside a transaction. The array names the tables whose
        // invalidation triggers a new query.
        return (Flowable) RxRoom.createFlowable(__db, false, new String[]{"statement"}, new Callable<List<DebtBankStatement>>() {
            @Override
            @NonNull
            public List<DebtBankStatement> call() throws Exception {
                // Each run opens a fresh cursor on the shared query and closes it in finally, even
                // when mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are looked up by name, and a missing one throws, so renaming a table
                    // column breaks this lookup.
                    final int _cursorIndexOfStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final int _cursorIndexOfCorrectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_date");
                    // The account columns use short index names: _cursorIndexOfId is the accountid
                    // column, while the statement's own id uses _cursorIndexOfStatementId.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountname");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "accounticon");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodtype");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodstart");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "periodend");
                    final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "periodmark");
                    final int _cursorIndexOfFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "filesfile_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "filesreason");
                    // getCount only sizes the list up front. Rows are still added one per
                    // moveToNext.
                    final List<DebtBankStatement> _result = new ArrayList<DebtBankStatement>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpStatementId = _cursor.getString(_cursorIndexOfStatementId);
                        final String _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                        final String _tmpComment;
                        // comment, correct_date and accounticon are the nullable columns, and a
                        // NULL in them becomes null in the entity.
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCorrectDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCorrectDate);
                        }
                        final Date _tmpCorrectDate = __dateConverter.toDate(_tmp);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final BankIcon _tmpIcon;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _tmpIcon = BankIconConverter.toBankIcon(_tmp_1);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final DebtBankAccount _tmpAccount;
                        // The nested account is rebuilt from its four prefixed columns before the
                        // statement that holds it.
                        _tmpAccount = new DebtBankAccount(_tmpId,_tmpName,_tmpIcon,_tmpNumber);
                        final DebtPeriodType _tmpType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = DebtPeriodTypeConverter.toDebtPeriodType(_tmp_2);
                        final Date _tmpStart;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStart);
                        }
                        final Date _tmp_4 = __dateConverter.toDate(_tmp_3);
                        // A NULL periodstart throws here. The exception escapes call and ends the
                        // stream with an error instead of skipping the row.
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpStart = _tmp_4;
                        }
                        final Date _tmpEnd;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfEnd);
                        }
                        final Date _tmp_6 = __dateConverter.toDate(_tmp_5);
                        // The same rule applies to periodend: one row with a NULL end fails the
                        // whole emission for the organization.
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpEnd = _tmp_6;
                        }
                        final boolean _tmpMark;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfMark);
                        // Example: a stored 1 reads as true and 0 reads as false. Any other
                        // non-zero value also reads as true.
                        _tmpMark = _tmp_7 != 0;
                        final DebtBankStatementPeriod _tmpPeriod;
                        _tmpPeriod = new DebtBankStatementPeriod(_tmpType,_tmpStart,_tmpEnd,_tmpMark);
                        final DebtBankFileStatus _tmpFileStatus;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfFileStatus);
                        _tmpFileStatus = DebtBankFileStatusConverter.toDebtBankFileStatus(_tmp_8);
                        final String _tmpReason;
                        _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        final DebtFileState _tmpFiles;
                        _tmpFiles = new DebtFileState(_tmpFileStatus,_tmpReason);
                        // The argument order here (id, organization, account, period, files,
                        // comment, correctDate) differs from the column order, so edits must
                        // follow this constructor and not the SELECT.
                        final DebtBankStatement _item = new DebtBankStatement(_tmpStatementId,_tmpOrganizationId,_tmpAccount,_tmpPeriod,_tmpFiles,_tmpComment,_tmpCorrectDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to Room once the callable is garbage collected. The
                // stream can re-run the query at any moment until then.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable changesStatement(final String id) {
        final String _sql = "SELECT * FROM statement WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here and reused by every re-query, so one Flowable always follows
        // the same statement.
        _statement.bindString(_argIndex, id);
        return (Flowable) RxRoom.createFlowable(__db, false, new String[]{"statement"}, new Callable<List<DebtBankStatement>>() {
            @Override
            @NonNull
            public List<DebtBankStatement> call() throws Exception {
                // The row mapping below repeats the one in changes, so a column change has to be
                // made in both places.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfStatementId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final int _cursorIndexOfCorrectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountname");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "accounticon");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodtype");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "periodstart");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "periodend");
                    final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "periodmark");
                    final int _cursorIndexOfFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "filesfile_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "filesreason");
                    final List<DebtBankStatement> _result = new ArrayList<DebtBankStatement>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpStatementId = _cursor.getString(_cursorIndexOfStatementId);
                        final String _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCorrectDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCorrectDate);
                        }
                        final Date _tmpCorrectDate = __dateConverter.toDate(_tmp);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final BankIcon _tmpIcon;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _tmpIcon = BankIconConverter.toBankIcon(_tmp_1);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final DebtBankAccount _tmpAccount;
                        _tmpAccount = new DebtBankAccount(_tmpId,_tmpName,_tmpIcon,_tmpNumber);
                        final DebtPeriodType _tmpType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = DebtPeriodTypeConverter.toDebtPeriodType(_tmp_2);
                        final Date _tmpStart;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfStart);
                        }
                        final Date _tmp_4 = __dateConverter.toDate(_tmp_3);
                        // Same rule as in changes: a row without a period start, or without an
                        // end, fails the stream with IllegalStateException.
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpStart = _tmp_4;
                        }
                        final Date _tmpEnd;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfEnd);
                        }
                        final Date _tmp_6 = __dateConverter.toDate(_tmp_5);
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpEnd = _tmp_6;
                        }
                        final boolean _tmpMark;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfMark);
                        _tmpMark = _tmp_7 != 0;
                        final DebtBankStatementPeriod _tmpPeriod;
                        _tmpPeriod = new DebtBankStatementPeriod(_tmpType,_tmpStart,_tmpEnd,_tmpMark);
                        final DebtBankFileStatus _tmpFileStatus;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfFileStatus);
                        _tmpFileStatus = DebtBankFileStatusConverter.toDebtBankFileStatus(_tmp_8);
                        final String _tmpReason;
                        _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        final DebtFileState _tmpFiles;
                        _tmpFiles = new DebtFileState(_tmpFileStatus,_tmpReason);
                        final DebtBankStatement _item = new DebtBankStatement(_tmpStatementId,_tmpOrganizationId,_tmpAccount,_tmpPeriod,_tmpFiles,_tmpComment,_tmpCorrectDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the query bound to this statement id once the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public void clear() {
        // Room's guard against running this blocking delete while the thread is inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The shared DELETE is borrowed here and handed back in the outer finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row in one transaction. The table is empty whether or not rows
                // existed.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }
}
