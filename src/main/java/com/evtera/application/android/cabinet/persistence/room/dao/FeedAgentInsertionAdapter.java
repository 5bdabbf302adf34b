/*
 * Gives Room the INSERT OR IGNORE statement for feed_agent and binds one FeedAgent to its seven
 * parameters. A row that conflicts with an existing one is skipped rather than raising an error.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent;

public final class FeedAgentInsertionAdapter extends EntityInsertionAdapter<FeedAgent> {
    public FeedAgentInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `feed_agent` (`id`,`name`,`phone`,`email`,`position`,`avatar_url`,`organization_id`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FeedAgent value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        stmt.bindString(3, value.phone);
        stmt.bindString(4, value.email);
        stmt.bindString(5, value.position);
        // avatarUrl is the only field that may be null and is bound as SQL NULL; bindString
        // rejects null, so the other fields must be non-null.
        if (value.avatarUrl == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.avatarUrl);
        }
        stmt.bindString(7, value.organizationId);
    }
}
