/*
 * Holds the fixed SQL that deletes the feed_topic rows of one organization. The caller binds the
 * organization id to the single placeholder, index 1.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedTopicDeleteByOrganizationStatement extends SharedSQLiteStatement {
  public FeedTopicDeleteByOrganizationStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM feed_topic WHERE organization_id=?";
  }
}
