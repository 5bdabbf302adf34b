/*
 * Each time the Flowable from changesByContract calls it, this class maps every row of its query
 * into a DebtDocumentClosingDebit list. The DAO builds and binds the contract_id filter once, and
 * this object reuses that same query on every run. The date and submission_date checks match the
 * single-row lookup in the DAO, so one bad row makes the whole call throw instead of returning a
 * partial list.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClosingDebitsDocDao_Impl_ChangesByContractCallable implements Callable<List<DebtDocumentClosingDebit>> {
  /**
   * This provides the database to query and the shared date converter.
   */
  public final ClosingDebitsDocDao_Impl dao;

  /**
   * The callable owns this query. It is released in finalize rather than after each call, because
   * the Flowable may run it many times.
   */
  public final RoomSQLiteQuery statement;

  public ClosingDebitsDocDao_Impl_ChangesByContractCallable(@NonNull final ClosingDebitsDocDao_Impl dao,
      @NonNull final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @NonNull
  public final List<DebtDocumentClosingDebit> call() throws Exception {
    // The bound query runs afresh on each call, and the finally block closes the cursor even when
    // a row is rejected partway through.
    final Cursor _cursor = DBUtil.query(dao.__db, this.statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "overdue");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSuspensionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suspension_date");
      final int _cursorIndexOfSubmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_date");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      // The list is sized to the row count up front. No matching rows give an empty list, never
      // null.
      final List<DebtDocumentClosingDebit> _result = new ArrayList<DebtDocumentClosingDebit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DebtDocumentClosingDebit _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final double _tmpSum;
        _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
        final double _tmpRemaining;
        _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
        final Date _tmpDate;
        final Long _tmp;
        // A NULL date reaches the converter as a null Long, and a null result aborts the call with
        // IllegalStateException.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmp_1 = dao.__dateConverter.toDate(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDate = _tmp_1;
        }
        final boolean _tmpOverdue;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOverdue);
        // A stored 0 reads as false, and any other integer reads as true.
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
        // No null check follows, so a missing suspension date stays null in the entity.
        _tmpSuspensionDate = dao.__dateConverter.toDate(_tmp_4);
        final Date _tmpSubmissionDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSubmissionDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfSubmissionDate);
        }
        // Like date, submission_date must convert to a non-null Date, or the whole list fails.
        final Date _tmp_6 = dao.__dateConverter.toDate(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpSubmissionDate = _tmp_6;
        }
        final String _tmpContractId;
        _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        _item = new DebtDocumentClosingDebit(_tmpId,_tmpSum,_tmpRemaining,_tmpDate,_tmpOverdue,_tmpStatus,_tmpSuspensionDate,_tmpSubmissionDate,_tmpContractId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The query is released only when this callable is garbage collected, so it stays usable for as
   * long as the Flowable holds the callable.
   */
  @Override
  public final void finalize() {
    statement.release();
  }
}
