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

/**
 * Runs the query bound in getSingle and maps every matching row to a FeedChat. No matching rows
 * gives an empty list.
 */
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
      dao.__db.beginTransaction();
      ArrayList<FeedChat> list;
      try {
        Cursor query = DBUtil.query(dao.__db, statement, false);
        try {
          // Column positions are looked up once by name. A missing column throws instead of
          // reading a wrong one.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "organization_id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "history_id");
          list = new ArrayList<>(query.getCount());
          while (query.moveToNext()) {
            String string = query.getString(columnIndexOrThrow);
            // The isNull check keeps SQL NULL as a null Long, since getLong alone would return 0.
            Long valueOf = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
            list.add(new FeedChat(string, valueOf));
          }
          dao.__db.setTransactionSuccessful();
        } finally {
          query.close();
        }
      } finally {
        dao.__db.endTransaction();
      }
      return list;
    }

    @Override
    public final void finalize() {
      statement.release();
    }
  }
