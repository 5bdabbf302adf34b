/*
 * Room data access for the feed_topic table, scoped to one organization_id at a time. Blocking
 * reads bind a RoomSQLiteQuery, run it through FeedTopicListCallable and copy the resulting list.
 * Reactive reads hand the same kind of callable to RxRoom, which reruns it whenever feed_topic
 * changes, or to CoroutinesRoom for the suspending lookup. Writes use the two adapters and a
 * shared delete statement built in the constructor, each inside a transaction that rolls back if
 * it throws. The query and filtered helpers bind parameters in the order each SQL string expects.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicCode;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * FeedTopicDao over feed_topic. Topics are keyed by id and organization_id; the code is stored as
 * the constant's name.
 */
public final class FeedTopicDao_Impl implements FeedTopicDao {
  public final RoomDatabase __db;

  private final FeedTopicInsertionAdapter __insertionAdapterOfFeedTopic;

  /**
   * Package-private rather than private because FeedTopicInsertionAdapter reuses its bindColumns
   * to fill the insert statement.
   */
  final FeedTopicUpdateAdapter __updateAdapterOfFeedTopic;

  /**
   * A shared statement: remove(token) acquires it and must release it after each use so later
   * calls can reuse the compiled statement.
   */
  private final FeedTopicDeleteByOrganizationStatement __preparedStmtOfRemove;

  public FeedTopicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Both adapters receive this DAO so the insertion adapter can reach the update adapter's
    // column binding.
    this.__insertionAdapterOfFeedTopic = new FeedTopicInsertionAdapter(this, __db);
    this.__updateAdapterOfFeedTopic = new FeedTopicUpdateAdapter(this, __db);
    this.__preparedStmtOfRemove = new FeedTopicDeleteByOrganizationStatement(__db);
  }

  /**
   * Stores a topic code as its constant name, e.g. FINANCE becomes "FINANCE"; the ordinal is not
   * stored, so reordering the constants keeps stored rows readable.
   */
  public String __FeedTopicCode_enumToString(@NonNull final FeedTopicCode _value) {
    return _value.name();
  }

  /**
   * Inverse of the method above; a stored string that matches no constant name, such as one left
   * after a rename, makes valueOf throw IllegalArgumentException.
   */
  public static FeedTopicCode __FeedTopicCode_stringToEnum(@NonNull final String _value) {
    return FeedTopicCode.valueOf(_value);
  }

  // Existing rows are updated first, then the missing ones inserted, in one transaction.
  @Override
  public void insertOrUpdate(final List<FeedTopic> topics) {
    // Room throws here if this blocking write is made from a context tied to a suspending
    // transaction, before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update writes rows that already exist; the INSERT OR IGNORE below then adds the rest
      // and skips the ones just updated.
      __updateAdapterOfFeedTopic.handleMultiple(topics);
      __insertionAdapterOfFeedTopic.insert(topics);
      // If either step throws, this line is skipped and endTransaction rolls back both steps, so a
      // list is never half written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<FeedTopic> get(final String token) {
    // Runs on the calling thread and returns every topic of the organization, or an empty list
    // when none are stored.
    return list(query("SELECT * FROM feed_topic WHERE organization_id=?", token));
  }

  @Override
  public ArrayList<FeedTopic> get(final String token, final String serverId) {
    // Returns a list rather than a single topic; it is empty when no row has both ids.
    return list(query("SELECT * FROM feed_topic WHERE organization_id=? AND id=?", token, serverId));
  }

  @Override
  public Object findTopic(final String token, final String serverId, final boolean hasRead,
      final boolean hasArchived, final Continuation<? super FeedTopic> continuation) {
    // With hasRead false only topics whose user_unread_state_count is above 0 pass; with
    // hasArchived false only rows with is_active = 1 pass. A true flag binds 1, which makes its OR
    // clause always true and turns that filter off.
    final RoomSQLiteQuery _statement = filtered(
        "SELECT * FROM feed_topic WHERE organization_id=? AND id=? AND (? OR user_unread_state_count > 0) AND (? OR is_active = 1)",
        hasRead, hasArchived, token, serverId);
    final FeedTopicListCallable _callable = new FeedTopicListCallable(this, _statement);
    // Runs the lookup in a Room transaction and resumes the continuation with the result; the
    // CancellationSignal lets cancelling the coroutine cancel the query.
    return CoroutinesRoom.execute(__db, true, new CancellationSignal(), new Callable<FeedTopic>() {
      @Override
      public FeedTopic call() throws Exception {
        final List<FeedTopic> _result = _callable.call();
        // Only the first row is kept; no match gives the caller null.
        return _result.isEmpty() ? null : _result.get(0);
      }
    }, continuation);
  }

  @Override
  public Flowable getFlowable(final String token) {
    // Emits the organization's topics on subscription and again after each write to feed_topic,
    // reading inside a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"feed_topic"},
        new FeedTopicListCallable(this, query("SELECT * FROM feed_topic WHERE organization_id=?", token)));
  }

  @Override
  public Flowable getFlowableChanges(final String token, final boolean hasRead, final boolean hasArchived) {
    // Same filters as findTopic without the id: e.g. hasRead=false and hasArchived=true emit only
    // topics with unread items, whether active or not.
    return RxRoom.createFlowable(__db, true, new String[]{"feed_topic"}, new FeedTopicListCallable(this, filtered(
        "SELECT * FROM feed_topic WHERE organization_id=? AND (? OR user_unread_state_count > 0) AND (? OR is_active = 1)",
        hasRead, hasArchived, token)));
  }

  @Override
  public Flowable getFlowableSingle(final String token) {
    // Same query and table as getFlowable, but rows are mapped by FeedTopicListCallableAlt.
    return RxRoom.createFlowable(__db, true, new String[]{"feed_topic"},
        new FeedTopicListCallableAlt(this, query("SELECT * FROM feed_topic WHERE organization_id=?", token)));
  }

  @Override
  public Flowable getFlowableUserUnreadCount(final String token, final boolean hasRead, final boolean hasArchived) {
    final RoomSQLiteQuery _statement = filtered(
        "SELECT user_unread_state_count FROM feed_topic WHERE organization_id=? AND (? OR user_unread_state_count > 0) AND (? OR is_active = 1)",
        hasRead, hasArchived, token);
    // Unlike the other flowables, this one reads outside a transaction (false) and maps rows here
    // instead of through a topic callable.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_topic"}, new Callable<ArrayList<Long>>() {
      @Override
      public ArrayList<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL count becomes a null element rather than 0, so callers must handle null
            // entries.
            _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every change, so it is released only when the collector
        // finalizes this callable, not after a run.
        _statement.release();
      }
    });
  }

  @Override
  public Single getSingle(final String token) {
    // Emits the topic list once per subscription and gives no later updates.
    return RxRoom.createSingle(new FeedTopicListCallable(this, query("SELECT * FROM feed_topic WHERE organization_id=?", token)));
  }

  @Override
  public Single getById(final String token, final String serverId) {
    return RxRoom.createSingle(new FeedTopicListCallable(this,
        query("SELECT * FROM feed_topic WHERE organization_id=? AND id=?", token, serverId)));
  }

  @Override
  public void remove(final String token, final List<String> serverId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM feed_topic WHERE organization_id=? AND id IN (");
    // One placeholder per id: e.g. three ids give "id IN (?,?,?)", bound at positions 2 to 4 after
    // the token at 1.
    StringUtil.appendPlaceholders(_stringBuilder, serverId.size());
    _stringBuilder.append(")");
    // Compiled on each call instead of shared because the placeholder count changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, token);
    int _argIndex = 2;
    for (String _item : serverId) {
      // A null id binds NULL, and id IN (..., NULL) never matches by that entry, so it removes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String token) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so it is returned even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    _stmt.bindString(1, token);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  private ArrayList<FeedTopic> list(final RoomSQLiteQuery _statement) {
    try {
      // Copies into an ArrayList because the interface returns that type.
      return new ArrayList<FeedTopic>(new FeedTopicListCallable(this, _statement).call());
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static RoomSQLiteQuery query(final String sql, final String... args) {
    // One slot per argument, e.g. two strings fill slots 1 and 2; SQLite positions start at 1,
    // hence i + 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    return _statement;
  }

  // The organization id comes first, then the other ids, then the two flags.
  private static RoomSQLiteQuery filtered(final String sql, final boolean hasRead,
      final boolean hasArchived, final String token, final String... ids) {
    // e.g. findTopic passes one id, giving 3 + 1 = 4 slots: token at 1, serverId at 2, hasRead at
    // 3 and hasArchived at 4; getFlowableChanges passes none and gets 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3 + ids.length);
    _statement.bindString(1, token);
    int _argIndex = 2;
    for (String _id : ids) {
      _statement.bindString(_argIndex++, _id);
    }
    // SQLite has no boolean type, so each flag binds as 1 or 0.
    _statement.bindLong(_argIndex++, hasRead ? 1 : 0);
    _statement.bindLong(_argIndex, hasArchived ? 1 : 0);
    return _statement;
  }
}
