/*
 * Builds the update statement for a FeedChat, which rewrites organization_id and history_id of the
 * row whose organization_id equals the entity's own. The key is therefore bound twice, at slot 1
 * and slot 3.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat;

public final class FeedChatUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedChat> {
    public FeedChatUpdateAdapter(RoomDatabase database) {
      super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
      return "UPDATE OR IGNORE `feed_chat` SET `organization_id` = ?,`history_id` = ? WHERE `organization_id` = ?";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedChat entity) {
      statement.bindString(1, entity.organizationId);
      Long historyId = entity.historyId;
      // As on insert, a null history id becomes SQL NULL, since bindLong takes only a primitive
      // long.
      if (historyId == null) {
        statement.bindNull(2);
      } else {
        statement.bindLong(2, historyId);
      }
      statement.bindString(3, entity.organizationId);
    }
  }
