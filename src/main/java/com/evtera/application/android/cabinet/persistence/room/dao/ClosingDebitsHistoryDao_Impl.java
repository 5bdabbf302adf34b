/*
 * Writes and deletes closing-debit history rows through Room. The constructor ties one update
 * adapter, one insert adapter and two shared DELETE statements to the same database, and the
 * adapters read this object's status converter field while binding. insertOrUpdate runs the update
 * pass and then the insert pass over one list, while clearByDebit and clear each run one reusable
 * DELETE in its own transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitHistoryStatusConverter;

import java.util.ArrayList;

public final class ClosingDebitsHistoryDao_Impl implements ClosingDebitsHistoryDao {
  public final RoomDatabase __db;

  public final DebitHistoryInsertionAdapter __insertionAdapterOfDebtDocumentClosingDebitHistory;

  public final DebitHistoryUpdateAdapter __updateAdapterOfDebtDocumentClosingDebitHistory;

  public final DebtDocumentClosingDebitHistoryStatusConverter __debtDocumentClosingDebitHistoryStatusConverter = DebtDocumentClosingDebitHistoryStatusConverter.INSTANCE;

  public final DebitHistoryClearByDebitStatement __preparedStmtOfClearByDebit;

  public final DebitHistoryClearStatement __preparedStmtOfClear;

  public ClosingDebitsHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDebtDocumentClosingDebitHistory = new DebitHistoryInsertionAdapter(this, __db);
    this.__updateAdapterOfDebtDocumentClosingDebitHistory = new DebitHistoryUpdateAdapter(this, __db);
    this.__preparedStmtOfClearByDebit = new DebitHistoryClearByDebitStatement(__db);
    this.__preparedStmtOfClear = new DebitHistoryClearStatement(__db);
  }

  // Updates the rows that already exist, then inserts the missing ones, all in one transaction.
  @Override
  public void insertOrUpdate(final ArrayList history) {
    // Both passes nest inside this outer transaction; an inner endTransaction without
    // setTransactionSuccessful marks the whole transaction failed, so an exception in either pass
    // rolls back both.
    __db.beginTransaction();
    try {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Each entity is matched by its own id; an entity with no matching row changes nothing
        // here and is added by the insert pass.
        __updateAdapterOfDebtDocumentClosingDebitHistory.handleMultiple(history);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfDebtDocumentClosingDebitHistory.insert(history);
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
  public void clearByDebit(final String debitId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and released in the finally below so later calls reuse
    // it; debitId fills its single parameter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByDebit.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, debitId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearByDebit.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row of the table in one statement.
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
