/*
 * Shared statement with two slots: slot 1 is the new local_uri and slot 2 is the local_id of the
 * row to change.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileUpdateLocalUriStatement extends SharedSQLiteStatement {
  public FileUpdateLocalUriStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "UPDATE file SET local_uri=? WHERE local_id=?";
  }
}
