/*
 * Builds the insert statement for a FeedChat and binds organization id and history id as its two
 * positional arguments; INSERT OR IGNORE skips a row that breaks a table constraint instead of
 * failing.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat;

public final class FeedChatInsertionAdapter extends EntityInsertionAdapter<FeedChat> {
    public FeedChatInsertionAdapter(RoomDatabase database) {
      super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
      return "INSERT OR IGNORE INTO `feed_chat` (`organization_id`,`history_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedChat entity) {
      statement.bindString(1, entity.organizationId);
      Long historyId = entity.historyId;
      // A null history id is stored as SQL NULL, since bindLong takes only a primitive long.
      if (historyId == null) {
        statement.bindNull(2);
      } else {
        statement.bindLong(2, historyId);
      }
    }
  }
