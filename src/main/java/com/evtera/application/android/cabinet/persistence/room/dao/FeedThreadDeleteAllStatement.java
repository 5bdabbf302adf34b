/*
 * Holds one reusable compiled statement that deletes every row of feed_thread with no filter,
 * shared through Room's SharedSQLiteStatement.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedThreadDeleteAllStatement extends SharedSQLiteStatement {
      @NonNull
      @Override
      public final String createQuery() {
        return "DELETE FROM feed_thread";
      }

      public FeedThreadDeleteAllStatement(RoomDatabase database) {
        super(database);
      }
    }
