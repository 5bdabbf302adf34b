/*
 * Builds the INSERT OR IGNORE for one feed_topic row and fills its 22 placeholders through the
 * DAO's update adapter, so inserts and updates bind the same columns the same way.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic;

/**
 * Writes a new FeedTopic row; a topic whose id and organization_id are already stored is kept.
 */
public final class FeedTopicInsertionAdapter extends EntityInsertionAdapter<FeedTopic> {
  public FeedTopicInsertionAdapter(FeedTopicDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  private final FeedTopicDao_Impl dao;

  @Override
  @NonNull
  public String createQuery() {
    // The 22 columns listed here, id through feed_state_last_text, must stay in the positions
    // bindColumns fills, or values land in the wrong columns.
    return "INSERT OR IGNORE INTO `feed_topic` (`id`,`name`,`link`,`icon`,`code`,`is_active`,`organization_id`,`available`,`user_unread_state_first_unread_id`,`user_unread_state_first_unread_timestamp`,`user_unread_state_first_unread_date`,`user_unread_state_count`,`user_unread_state_mentioned`,`outsourcer_unread_state_first_unread_id`,`outsourcer_unread_state_first_unread_timestamp`,`outsourcer_unread_state_first_unread_date`,`outsourcer_unread_state_count`,`outsourcer_unread_state_mentioned`,`feed_state_last_id`,`feed_state_last_timestamp`,`feed_state_last_date`,`feed_state_last_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedTopic entity) {
    // The DAO creates this adapter before the update adapter, which works because bind only runs
    // later, during insertOrUpdate, once both exist.
    dao.__updateAdapterOfFeedTopic.bindColumns(statement, entity);
  }
}
