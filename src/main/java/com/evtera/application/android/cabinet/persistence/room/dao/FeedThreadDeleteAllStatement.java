package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Empties the whole feed_thread table across all organizations.
 */
public final class FeedThreadDeleteAllStatement extends SharedSQLiteStatement {
      @NonNull
      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM feed_thread";
        return _query;
      }

      public FeedThreadDeleteAllStatement(RoomDatabase database) {
        super(database);
      }
    }
