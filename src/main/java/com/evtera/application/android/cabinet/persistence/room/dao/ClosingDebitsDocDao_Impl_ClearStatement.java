/*
 * Supplies the unconditional DELETE used by clear to empty the whole table. It has no
 * placeholders, so nothing is bound.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClosingDebitsDocDao_Impl_ClearStatement extends SharedSQLiteStatement {
  public ClosingDebitsDocDao_Impl_ClearStatement(@NonNull final RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM debt_closing_debit";
  }
}
