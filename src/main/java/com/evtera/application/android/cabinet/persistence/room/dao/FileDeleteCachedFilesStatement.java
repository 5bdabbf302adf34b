/*
 * Shared statement that sets local_uri to NULL on every file row whose local_uri equals the bound
 * argument, keeping the rows themselves. FileDao_Impl.deleteCachedFiles uses it.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileDeleteCachedFilesStatement extends SharedSQLiteStatement {
  public FileDeleteCachedFilesStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public String createQuery() {
    return "UPDATE file SET local_uri=NULL WHERE local_uri=?";
  }
}
