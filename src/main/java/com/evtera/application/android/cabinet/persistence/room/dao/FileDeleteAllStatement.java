/*
 * Shared statement with no arguments that deletes every row of the file table. Callers acquire it,
 * execute it and then release it.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileDeleteAllStatement extends SharedSQLiteStatement {
  public FileDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "DELETE FROM file";
  }
}
