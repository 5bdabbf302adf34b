/*
 * Overwrites seven columns of the feed_thread row matched by id and organization_id with values
 * from a FeedThreadUpdate, leaving date, counters, author, unread-state and last-message columns
 * untouched.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadUpdate;

public final class FeedThreadPartialUpdateAdapter extends EntityDeletionOrUpdateAdapter {
      @Override
      public final void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object value) {
        final FeedThreadUpdate _entity = (FeedThreadUpdate) value;
        stmt.bindString(1, _entity.organizationId);
        stmt.bindString(2, _entity.topicId);
        stmt.bindString(3, _entity.id);
        stmt.bindString(4, _entity.actId);
        stmt.bindString(5, _entity.name);
        // Booleans are bound as 1 or 0, the same encoding the list reader turns back into true or
        // false.
        final int _tmp = _entity.archived ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = _entity.closed ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Placeholders 8 and 9 fill the WHERE clause with the entity's id and organization_id.
        // Because the same values are also written at 3 and 1, the row's keys stay as they were.
        stmt.bindString(8, _entity.id);
        stmt.bindString(9, _entity.organizationId);
      }

      @NonNull
      @Override
      public final String createQuery() {
        // OR REPLACE makes SQLite delete any other row that the new values would clash with on a
        // uniqueness constraint, rather than failing the update.
        return "UPDATE OR REPLACE `feed_thread` SET `organization_id` = ?,`topic_id` = ?,`id` = ?,`act_id` = ?,`name` = ?,`archived` = ?,`closed` = ? WHERE `id` = ? AND `organization_id` = ?";
      }

      public FeedThreadPartialUpdateAdapter(RoomDatabase database) {
        super(database);
      }
    }
