/*
 * Runs a prepared Room query for closing-contract rows and turns each cursor row into a
 * DebtDocumentClosingContract, so a Flowable can re-run it whenever the table changes. The DAO
 * passes in itself, for its database, and an already-bound statement. Each call opens a cursor,
 * reads the eight columns by name and closes the cursor before returning. The statement is kept
 * for later runs and is released only when the object is finalized.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClosingDocContractByIdsCallable implements Callable<List<DebtDocumentClosingContract>> {
    public final ClosingDocContractDao_Impl dao;
    /**
     * Bound query reused by every call; it must stay valid between calls, since the Flowable
     * invokes call again on each table change.
     */
    public final RoomSQLiteQuery _statement;

    public ClosingDocContractByIdsCallable(ClosingDocContractDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    @NonNull
    public final List<DebtDocumentClosingContract> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this._statement, false);
        try {
            // Column indexes are resolved by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "presentation");
            int _cursorIndexOfOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "overdue");
            int _cursorIndexOfDebits = CursorUtil.getColumnIndexOrThrow(_cursor, "debits");
            int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            int _cursorIndexOfPostponed = CursorUtil.getColumnIndexOrThrow(_cursor, "postponed");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            int _cursorIndexOfClosingDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_closing_id");
            // Presized to the row count; a query with no matches returns an empty list.
            List<DebtDocumentClosingContract> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpPresentation;
                _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
                int _tmpOverdue;
                // The five numeric columns are read with getInt and no null check, unlike the
                // string columns that come before and after them.
                _tmpOverdue = _cursor.getInt(_cursorIndexOfOverdue);
                int _tmpDebits;
                _tmpDebits = _cursor.getInt(_cursorIndexOfDebits);
                int _tmpDone;
                _tmpDone = _cursor.getInt(_cursorIndexOfDone);
                int _tmpPostponed;
                _tmpPostponed = _cursor.getInt(_cursorIndexOfPostponed);
                int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                String _tmpClosingDocId;
                _tmpClosingDocId = _cursor.getString(_cursorIndexOfClosingDocId);
                // Argument order must match the constructor: id, presentation, the five int
                // columns in column order, then debt_closing_id.
                _result.add(new DebtDocumentClosingContract(_tmpId, _tmpPresentation, _tmpOverdue, _tmpDebits, _tmpDone, _tmpPostponed, _tmpPosition, _tmpClosingDocId));
            }
            return _result;
        } finally {
            // The finally closes the cursor even when a column lookup throws; the statement stays
            // bound for the next run.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room's pool once this callable is garbage-collected; until then
        // it stays bound to the same ids.
        this._statement.release();
    }
}
