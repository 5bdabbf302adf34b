package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread;

/**
 * Insertion adapter that writes every feed_thread column from a FeedThread; a row whose key is
 * already stored is kept.
 */
public final class FeedThreadInsertionAdapter extends EntityInsertionAdapter {
    public final FeedThreadDao_Impl dao;

    public FeedThreadInsertionAdapter(final FeedThreadDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object value) {
        dao.__updateAdapterOfFeedThread.bindColumns(stmt, (FeedThread) value);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `feed_thread` (`id`,`name`,`organization_id`,`archived`,`closed`,`date`,`act_id`,`topic_id`,`daysToArchive`,`messages`,`author_id`,`author_name`,`author_type`,`user_thread_unread_state_first_unread_id`,`user_thread_unread_state_first_unread_timestamp`,`user_thread_unread_state_first_unread_date`,`user_thread_unread_state_count`,`user_thread_unread_state_mentioned`,`outsourcer_thread_unread_state_first_unread_id`,`outsourcer_thread_unread_state_first_unread_timestamp`,`outsourcer_thread_unread_state_first_unread_date`,`outsourcer_thread_unread_state_count`,`outsourcer_thread_unread_state_mentioned`,`last_id`,`last_date`,`last_timestamp`,`last_text`,`last_author_id`,`last_author_name`,`last_author_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
