/*
 * Runs the bound feed_chat query when called and turns each cursor row into a FeedChat, returning
 * them as a list that may be empty but is never null.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeedChatSingleCallable implements Callable<List<FeedChat>> {
    public final FeedChatDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FeedChatSingleCallable(FeedChatDao_Impl feedChatDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
      dao = feedChatDao_Impl;
      statement = roomSQLiteQuery;
    }

    @Override
    @Nullable
    public final List<FeedChat> call() throws Exception {
      // The read runs in its own transaction, which is marked successful only after every row is
      // read; the cursor is closed before the transaction ends.
      dao.__db.beginTransaction();
      ArrayList<FeedChat> list;
      try {
        Cursor cursor = DBUtil.query(dao.__db, statement, false);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organization_id");
          int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            String organizationId = cursor.getString(organizationIdIndex);
            Long historyId = cursor.isNull(historyIdIndex) ? null : Long.valueOf(cursor.getLong(historyIdIndex));
            list.add(new FeedChat(organizationId, historyId));
          }
          dao.__db.setTransactionSuccessful();
        } finally {
          cursor.close();
        }
      } finally {
        dao.__db.endTransaction();
      }
      return list;
    }

    @Override
    public final void finalize() {
      // The pooled query goes back to Room only when this callable is collected, so it stays bound
      // while the callable lives.
      statement.release();
    }
  }
