/*
 * Shared statement used by FileDao_Impl.updateServerId: slot 1 sets id, slot 2 sets uri, and slot
 * 3 picks the row by local_id.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileUpdateServerIdStatement extends SharedSQLiteStatement {
  public FileUpdateServerIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "UPDATE file SET id=?, uri=?  WHERE local_id=?";
  }
}
