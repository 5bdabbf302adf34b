/*
 * Reads and writes the feed_chat row kept for one organization id through a RoomDatabase. The
 * constructor builds an insert adapter and an update adapter over the same database, and
 * insertOrUpdate runs the update and then the insert inside one outer transaction. getSingle binds
 * the id into a pooled query and hands it to a callable that RxRoom runs when the Single is
 * subscribed.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat;

import io.reactivex.rxjava3.core.Single;

import java.util.Optional;

@SuppressWarnings("unchecked")
public final class FeedChatDao_Impl implements FeedChatDao {
  public final RoomDatabase __db;

  public final FeedChatInsertionAdapter __insertionAdapterOfFeedChat;

  public final FeedChatUpdateAdapter __updateAdapterOfFeedChat;

  public FeedChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedChat = new FeedChatInsertionAdapter(__db);
    this.__updateAdapterOfFeedChat = new FeedChatUpdateAdapter(__db);
  }

  @Override
  public final void insertOrUpdate(final FeedChat feedChat) {
    // The outer transaction holds both inner ones together, so if the insert throws after the
    // update, the update is rolled back as well.
    __db.beginTransaction();
    try {
      // Update an existing row first, then insert it if it was not there yet.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __updateAdapterOfFeedChat.handle(feedChat);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfFeedChat.insert(feedChat);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final Single<Optional<FeedChat>> getSingle(final String organizationId) {
    final String _sql = "SELECT * FROM feed_chat WHERE organization_id=?";
    // Room pools query objects; the 1 reserves a single bind slot, which is filled at index 1 with
    // the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    // The rows come as a list; the DAO gives its first one, or empty when there is none.
    return RxRoom.createSingle(new FeedChatSingleCallable(this, _statement))
        .map(list -> list.isEmpty() ? Optional.<FeedChat>empty() : Optional.of(list.get(0)));
  }
}
