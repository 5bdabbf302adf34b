/*
 * Holds the fixed SQL that empties the feed_topic table. The statement takes no arguments.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedTopicDeleteAllStatement extends SharedSQLiteStatement {
  public FeedTopicDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM feed_topic";
  }
}
