/*
 * Shared statement that deletes the file row whose local_id equals the single bound argument. If
 * no row matches, nothing is deleted.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileDeleteByLocalIdStatement extends SharedSQLiteStatement {
  public FileDeleteByLocalIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "DELETE FROM file WHERE local_id=?";
  }
}
