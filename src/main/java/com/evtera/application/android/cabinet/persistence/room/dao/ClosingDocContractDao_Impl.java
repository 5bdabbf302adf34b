/*
 * Implements the closing-contract DAO on top of a RoomDatabase. Writes go through the update and
 * insertion adapters, and the table is wiped through a shared delete statement. Reads either map
 * one row synchronously or hand a bound query to ClosingDocContractByIdsCallable, which feeds a
 * Flowable. All helpers are built once in the constructor against the same database and kept for
 * the object's life. The upsert runs the update pass before the insert pass inside one outer
 * transaction. A stored row is rewritten by UPDATE and then skipped by INSERT OR IGNORE, while a
 * new row is untouched by UPDATE and added by INSERT.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class ClosingDocContractDao_Impl implements ClosingDocContractDao {
  /**
   * Database shared with all three helpers and read directly by ClosingDocContractByIdsCallable
   * through this public field.
   */
  public final RoomDatabase __db;

  public final ClosingDocContractInsertionAdapter __insertionAdapterOfDebtDocumentClosingContract;

  public final ClosingDocContractUpdateAdapter __updateAdapterOfDebtDocumentClosingContract;

  public final ClosingDocContractClearStatement __preparedStmtOfClear;

  public ClosingDocContractDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDebtDocumentClosingContract = new ClosingDocContractInsertionAdapter(__db);
    this.__updateAdapterOfDebtDocumentClosingContract = new ClosingDocContractUpdateAdapter(__db);
    this.__preparedStmtOfClear = new ClosingDocContractClearStatement(__db);
  }

  @Override
  public final void insertOrUpdate(final List<DebtDocumentClosingContract> debtDocumentClosingContracts) {
    // The outer transaction makes the update pass and the insert pass commit or roll back
    // together; the inner begin/end pairs nest inside it.
    __db.beginTransaction();
    try {
      // existing rows are updated first, then missing rows are inserted
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Each contract is matched by its id; a contract with no stored row changes nothing in
        // this pass.
        __updateAdapterOfDebtDocumentClosingContract.handleMultiple(debtDocumentClosingContracts);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Rows updated above already exist, so INSERT OR IGNORE skips them and only new ids are
        // added. Example: for ids A (stored) and B (new), A is updated in the first pass and B is
        // inserted here.
        __insertionAdapterOfDebtDocumentClosingContract.insert(debtDocumentClosingContracts);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // Reached only after both passes return; an exception in either one skips this line, so the
      // endTransaction below rolls back both.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared slot and must be handed back in the outer finally, even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public final Flowable getByContractIds(final ArrayList contractId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM debt_closing_contract WHERE id IN (");
    final int _inputSize = contractId.size();
    // Adds one ? per id, so the SQL text depends on the list size. Three ids, for example, give
    // "WHERE id IN (?,?,?)", bound as arguments 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1, matching SQLite's 1-based parameters, and follows the list order.
    for (String _item : (ArrayList<String>) contractId) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The Flowable watches debt_closing_contract and re-runs the callable on each change to it;
    // the callable now owns the statement.
    return RxRoom.createFlowable(__db, false, new String[]{"debt_closing_contract"}, new ClosingDocContractByIdsCallable(this, _statement));
  }

  @Override
  public final DebtDocumentClosingContract getByContractId(final String contractId) {
    final String _sql = "SELECT * FROM debt_closing_contract WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contractId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, unlike the Flowable query above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "presentation");
      final int _cursorIndexOfOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "overdue");
      final int _cursorIndexOfDebits = CursorUtil.getColumnIndexOrThrow(_cursor, "debits");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfPostponed = CursorUtil.getColumnIndexOrThrow(_cursor, "postponed");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfClosingDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_closing_id");
      final DebtDocumentClosingContract _result;
      // Only the first row is read; if no row has this id, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPresentation;
        _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
        final int _tmpOverdue;
        _tmpOverdue = _cursor.getInt(_cursorIndexOfOverdue);
        final int _tmpDebits;
        _tmpDebits = _cursor.getInt(_cursorIndexOfDebits);
        final int _tmpDone;
        _tmpDone = _cursor.getInt(_cursorIndexOfDone);
        final int _tmpPostponed;
        _tmpPostponed = _cursor.getInt(_cursorIndexOfPostponed);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpClosingDocId;
        _tmpClosingDocId = _cursor.getString(_cursorIndexOfClosingDocId);
        _result = new DebtDocumentClosingContract(_tmpId,_tmpPresentation,_tmpOverdue,_tmpDebits,_tmpDone,_tmpPostponed,_tmpPosition,_tmpClosingDocId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released right after the cursor, unlike the one
      // handed to the Flowable.
      _statement.release();
    }
  }
}
