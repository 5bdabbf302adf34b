/*
 * Reads and writes rows of the debt_closing_debit table through a shared RoomDatabase. Writes use
 * an update adapter, an insertion adapter and two shared DELETE statements, all built in the
 * constructor. Reads either run a one-off query or hand a bound query to a Callable that a
 * Flowable reruns. The adapters and callables reach the one __db field and the DateConverter
 * instance through their dao reference. Each write runs inside a transaction, and each statement
 * or query that is acquired is released again in a finally block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClosingDebitsDocDao_Impl implements ClosingDebitsDocDao{
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DebtDocumentClosingDebit> __insertionAdapterOfDebtDocumentClosingDebit;

  public final EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebit> __updateAdapterOfDebtDocumentClosingDebit;

  public final SharedSQLiteStatement __preparedStmtOfClearByContract;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Field initializers run before the constructor body, so this converter is already set when the
   * adapters receive this below and later read it in their bind methods.
   */
  public final DateConverter __dateConverter = DateConverter.INSTANCE;

  /**
   * Only the insert and update adapters get this, because they need __dateConverter; the two
   * DELETE statements need only the database.
   */
  public ClosingDebitsDocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDebtDocumentClosingDebit = new ClosingDebitsDocDao_Impl_InsertAdapter(this, __db);
    this.__updateAdapterOfDebtDocumentClosingDebit = new ClosingDebitsDocDao_Impl_UpdateAdapter(this, __db);
    this.__preparedStmtOfClearByContract = new ClosingDebitsDocDao_Impl_ClearByContractStatement(__db);
    this.__preparedStmtOfClear = new ClosingDebitsDocDao_Impl_ClearStatement(__db);
  }

  @Override
  public void insertOrUpdate(final List<DebtDocumentClosingDebit> closingDocuments) {
    // The outer transaction wraps both inner ones, so neither step commits on its own. If either
    // step throws, the outer transaction ends without being marked successful, and the updates and
    // inserts roll back together.
    this.__db.beginTransaction();
    try {
      // Existing rows are updated first, rows still missing are inserted afterwards.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
        // UPDATE OR IGNORE matches on id, so items with no stored row change nothing. For example,
        // a list of [A already stored, B new] rewrites only A here.
        this.__updateAdapterOfDebtDocumentClosingDebit.handleMultiple(closingDocuments);
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
        // INSERT OR IGNORE skips any row that breaks a table constraint instead of aborting, so
        // the same full list can be passed without first filtering out the rows updated above.
        this.__insertionAdapterOfDebtDocumentClosingDebit.insert(closingDocuments);
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
      // This is reached only if neither inner block threw, and it lets both steps commit when the
      // outer transaction ends.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clearByContract(final String contractId) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. Releasing it in the outer finally makes it
    // available to the next call even if the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearByContract.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, contractId);
    try {
      this.__db.beginTransaction();
      try {
        // This deletes every row whose contract_id equals the bound id. If no row matches, nothing
        // changes and no error is raised.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfClearByContract.release(_stmt);
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // There is no WHERE clause, so this removes every row of the table in a single statement.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public DebtDocumentClosingDebit getByDebitId(final String debitId) {
    final String _sql = "SELECT * FROM debt_closing_debit WHERE id=?";
    // This takes a pooled query with one argument slot, which is returned in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, debitId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      // Columns are looked up once by name before any row is read, and a missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "overdue");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSuspensionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suspension_date");
      final int _cursorIndexOfSubmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_date");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final DebtDocumentClosingDebit _result;
      // Only the first row is read. An id with no stored row returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final double _tmpSum;
        _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
        final double _tmpRemaining;
        _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
        final Date _tmpDate;
        final Long _tmp;
        // A NULL column becomes a null Long for the converter. If the converter then returns null,
        // the row is rejected with IllegalStateException, because date must be present.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmp_1 = __dateConverter.toDate(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDate = _tmp_1;
        }
        final boolean _tmpOverdue;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOverdue);
        // The flag is stored as an integer, and any non-zero value reads as true: 1 gives true, 0
        // gives false.
        _tmpOverdue = _tmp_2 != 0;
        final DebtDocumentClosingDebitStatus _tmpStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = DebtDocumentClosingDebitStatusConverter.toApprovalStatus(_tmp_3);
        final Date _tmpSuspensionDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSuspensionDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfSuspensionDate);
        }
        // suspension_date is the only date allowed to stay null, so no check follows this
        // conversion.
        _tmpSuspensionDate = __dateConverter.toDate(_tmp_4);
        final Date _tmpSubmissionDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSubmissionDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfSubmissionDate);
        }
        // submission_date gets the same non-null check as date, and a NULL here fails the whole
        // lookup.
        final Date _tmp_6 = __dateConverter.toDate(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpSubmissionDate = _tmp_6;
        }
        final String _tmpContractId;
        _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        _result = new DebtDocumentClosingDebit(_tmpId,_tmpSum,_tmpRemaining,_tmpDate,_tmpOverdue,_tmpStatus,_tmpSuspensionDate,_tmpSubmissionDate,_tmpContractId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable changesByDebit(final ArrayList debitIds) {
    // This writes one placeholder per id, so three ids give IN (?,?,?), bound from index 1 in list
    // order. An empty list gives IN () with no arguments, which matches no rows in SQLite.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM debt_closing_debit WHERE id IN (");
    final int _inputSize = debitIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (ArrayList<String>) debitIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The Flowable runs the callable again whenever debt_closing_debit changes, and false means it
    // does not run inside a transaction. The callable now owns the statement and releases it
    // itself.
    return RxRoom.createFlowable(__db, false, new String[]{"debt_closing_debit"}, new ClosingDebitsDocDao_Impl_ChangesByDebitCallable(this, _statement));
  }

  @Override
  public Flowable changesByContract(final ArrayList contractIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This is the same builder as changesByDebit, but it filters on contract_id, so one
    // subscription can cover many contracts at once.
    _stringBuilder.append("SELECT * FROM debt_closing_debit WHERE contract_id IN (");
    final int _inputSize = contractIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (ArrayList<String>) contractIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Any write to debt_closing_debit triggers a rerun, even one for a contract that is not in the
    // list. Subscribers may then receive an unchanged list.
    return RxRoom.createFlowable(__db, false, new String[]{"debt_closing_debit"}, new ClosingDebitsDocDao_Impl_ChangesByContractCallable(this, _statement));
  }
}
