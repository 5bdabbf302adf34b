/*
 * Reusable Room statement that deletes rows of the file table matched by either of two ids.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileRemoveStatement extends SharedSQLiteStatement {
  public FileRemoveStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    // A row is deleted when id equals the first bound value or local_id equals the second.
    return "DELETE FROM file WHERE id=? or local_id=?";
  }
}
