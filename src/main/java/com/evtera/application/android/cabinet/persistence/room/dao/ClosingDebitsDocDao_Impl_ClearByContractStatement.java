/*
 * Supplies the DELETE by contract_id that clearByContract acquires, binds at its single
 * placeholder and then runs.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClosingDebitsDocDao_Impl_ClearByContractStatement extends SharedSQLiteStatement {
  public ClosingDebitsDocDao_Impl_ClearByContractStatement(@NonNull final RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM debt_closing_debit WHERE contract_id=?";
  }
}
