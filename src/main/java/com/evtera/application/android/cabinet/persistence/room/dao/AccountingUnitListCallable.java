/*
 * Runs the unfiltered unit query and converts every result row into an AccountingDocumentsUnit.
 * The DAO's getAll acquires the statement and hands this callable to RxRoom, which invokes call on
 * subscription. The callable reads through the DAO's database and returns the statement to Room's
 * pool in finalize.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountingUnitListCallable implements Callable<List<AccountingDocumentsUnit>> {
    public final AccountingUnitDao_Impl dao;

    public final RoomSQLiteQuery _statement;

    public AccountingUnitListCallable(final AccountingUnitDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Nullable
    @Override
    public final List<AccountingDocumentsUnit> call() throws Exception {
        // With false, DBUtil reads the live cursor without copying it first. The finally block
        // closes the cursor both on success and on any exception from the mapping below.
        final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
        try {
            // Indices are found by column name once, so the mapping does not depend on the column
            // order of SELECT *, and a missing column throws at once.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShorthand = CursorUtil.getColumnIndexOrThrow(_cursor, "shorthand");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sizing the list to the row count avoids regrowth; an empty table yields an empty
            // list.
            final List<AccountingDocumentsUnit> _result = new ArrayList<AccountingDocumentsUnit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AccountingDocumentsUnit _item;
                final String _tmpId;
                // Each column is checked for SQL NULL first, and a NULL maps to a null field.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpShorthand;
                if (_cursor.isNull(_cursorIndexOfShorthand)) {
                    _tmpShorthand = null;
                } else {
                    _tmpShorthand = _cursor.getString(_cursorIndexOfShorthand);
                }
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item = new AccountingDocumentsUnit(_tmpId,_tmpShorthand,_tmpCode,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is kept until this callable is garbage collected, so repeated
        // subscriptions can reuse it; it is then returned to the pool.
        _statement.release();
    }
}
