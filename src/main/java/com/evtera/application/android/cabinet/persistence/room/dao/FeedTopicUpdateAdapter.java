/*
 * Writes a FeedTopic back over its existing feed_topic row. bind() fills the 22 SET placeholders
 * through bindColumns, then the two WHERE placeholders from the entity's own id and
 * organizationId. The DAO is kept only for turning the code enum into text. Because the SET and
 * WHERE values for id and organization_id come from the same fields, the row's key is rewritten
 * with the value it already has.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

public final class FeedTopicUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedTopic> {
  public FeedTopicUpdateAdapter(FeedTopicDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  /**
   * Used only for the instance enum-to-text conversion of the code field.
   */
  private final FeedTopicDao_Impl dao;

  @Override
  @NonNull
  public String createQuery() {
    // In SQLite, OR IGNORE skips an update that would break a constraint instead of failing the
    // statement. A topic with no row matching both id and organization_id changes nothing.
    return "UPDATE OR IGNORE `feed_topic` SET `id` = ?,`name` = ?,`link` = ?,`icon` = ?,`code` = ?,`is_active` = ?,`organization_id` = ?,`available` = ?,`user_unread_state_first_unread_id` = ?,`user_unread_state_first_unread_timestamp` = ?,`user_unread_state_first_unread_date` = ?,`user_unread_state_count` = ?,`user_unread_state_mentioned` = ?,`outsourcer_unread_state_first_unread_id` = ?,`outsourcer_unread_state_first_unread_timestamp` = ?,`outsourcer_unread_state_first_unread_date` = ?,`outsourcer_unread_state_count` = ?,`outsourcer_unread_state_mentioned` = ?,`feed_state_last_id` = ?,`feed_state_last_timestamp` = ?,`feed_state_last_date` = ?,`feed_state_last_text` = ? WHERE `id` = ? AND `organization_id` = ?";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedTopic entity) {
    bindColumns(statement, entity);
    // WHERE clause arguments
    statement.bindString(23, entity.id);
    // Indexes 23 and 24 follow the 22 SET placeholders. For example, an entity with id t1 in
    // organization o1 updates only the row keyed by both t1 and o1.
    statement.bindString(24, entity.organizationId);
  }

  /** Binds the 22 feed_topic columns in table order; the insertion adapter binds the same. */
  void bindColumns(@NonNull SupportSQLiteStatement statement, @NonNull FeedTopic entity) {
    // Indexes 1 to 22 must stay in step with the column list in createQuery. The id, name, link
    // and organizationId strings are bound with no null check.
    statement.bindString(1, entity.id);
    statement.bindString(2, entity.name);
    statement.bindString(3, entity.link);
    statement.bindLong(4, (long) entity.icon);
    final String _tmp;
    _tmp = dao.__FeedTopicCode_enumToString(entity.code);
    statement.bindString(5, _tmp);
    final int _tmp_1;
    // Booleans are stored as 1 or 0, which the list readers turn back into booleans with a nonzero
    // test.
    _tmp_1 = entity.isActive ? 1 : 0;
    statement.bindLong(6, (long) _tmp_1);
    statement.bindString(7, entity.organizationId);
    final int _tmp_2;
    _tmp_2 = entity.available ? 1 : 0;
    statement.bindLong(8, (long) _tmp_2);
    // A missing embedded object leaves all of its columns NULL
    final FeedUnreadState _tmpUserUnreadState = entity.userUnreadState;
    // A present state always binds numbers for timestamp, count and mentioned. It can therefore
    // never be stored as all NULL, and it reads back as a non-null object even when its id and
    // date are null.
    if (_tmpUserUnreadState != null) {
      if (_tmpUserUnreadState.firstUnreadId == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, _tmpUserUnreadState.firstUnreadId);
      }
      statement.bindLong(10, _tmpUserUnreadState.firstUnreadTimestamp);
      // DateConverter.fromDate gives the Long to store, or null, which becomes a NULL column.
      final Long _tmp_3 = DateConverter.fromDate(_tmpUserUnreadState.firstUnreadDate);
      if (_tmp_3 == null) {
        statement.bindNull(11);
      } else {
        statement.bindLong(11, _tmp_3);
      }
      statement.bindLong(12, (long) _tmpUserUnreadState.count);
      statement.bindLong(13, (long) _tmpUserUnreadState.mentioned);
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
    }
    final FeedUnreadState _tmpOutsourcerUnreadState = entity.outsourcerUnreadState;
    if (_tmpOutsourcerUnreadState != null) {
      if (_tmpOutsourcerUnreadState.firstUnreadId == null) {
        statement.bindNull(14);
      } else {
        statement.bindString(14, _tmpOutsourcerUnreadState.firstUnreadId);
      }
      statement.bindLong(15, _tmpOutsourcerUnreadState.firstUnreadTimestamp);
      final Long _tmp_4 = DateConverter.fromDate(_tmpOutsourcerUnreadState.firstUnreadDate);
      if (_tmp_4 == null) {
        statement.bindNull(16);
      } else {
        statement.bindLong(16, _tmp_4);
      }
      statement.bindLong(17, (long) _tmpOutsourcerUnreadState.count);
      statement.bindLong(18, (long) _tmpOutsourcerUnreadState.mentioned);
    } else {
      statement.bindNull(14);
      statement.bindNull(15);
      statement.bindNull(16);
      statement.bindNull(17);
      statement.bindNull(18);
    }
    final FeedStateLast _tmpFeedStateLast = entity.feedStateLast;
    if (_tmpFeedStateLast != null) {
      // The last-state id and text are bound with no null check. Its date may still be bound as
      // NULL here, but the list readers throw on such a row.
      statement.bindString(19, _tmpFeedStateLast.id);
      statement.bindLong(20, _tmpFeedStateLast.timestamp);
      final Long _tmp_5 = DateConverter.fromDate(_tmpFeedStateLast.date);
      if (_tmp_5 == null) {
        statement.bindNull(21);
      } else {
        statement.bindLong(21, _tmp_5);
      }
      statement.bindString(22, _tmpFeedStateLast.text);
    } else {
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
      statement.bindNull(22);
    }
  }
}
