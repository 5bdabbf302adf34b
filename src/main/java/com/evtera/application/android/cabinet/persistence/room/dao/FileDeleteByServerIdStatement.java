/*
 * Shared statement that deletes every file row whose server id column, id, equals the single bound
 * argument. If several rows share that id, all of them go.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileDeleteByServerIdStatement extends SharedSQLiteStatement {
  public FileDeleteByServerIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "DELETE FROM file WHERE id=?";
  }
}
