package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every thread of one organization. The caller binds the organization id as parameter 1.
 */
public final class FeedThreadDeleteByOrganizationStatement extends SharedSQLiteStatement {
      @NonNull
      @Override
      public final String createQuery() {
        return "DELETE FROM feed_thread WHERE organization_id=?";
      }

      public FeedThreadDeleteByOrganizationStatement(RoomDatabase database) {
        super(database);
      }
    }
