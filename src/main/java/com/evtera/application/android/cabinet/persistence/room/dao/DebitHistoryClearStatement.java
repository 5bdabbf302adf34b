/*
 * Supplies the reusable DELETE that empties closing_debit_history in one statement, with no
 * parameters to bind before executing it.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DebitHistoryClearStatement extends SharedSQLiteStatement {
  public DebitHistoryClearStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM closing_debit_history";
  }
}
