/*
 * Supplies the reusable DELETE that removes the closing_debit_history rows of one debit detail;
 * the caller binds the debit_detail_id to its single parameter.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DebitHistoryClearByDebitStatement extends SharedSQLiteStatement {
  public DebitHistoryClearByDebitStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM closing_debit_history WHERE debit_detail_id=?";
  }
}
