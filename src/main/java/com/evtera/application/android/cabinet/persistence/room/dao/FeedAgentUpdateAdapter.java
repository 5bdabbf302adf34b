/*
 * Gives Room the UPDATE OR IGNORE statement that rewrites all seven feed_agent columns for the row
 * with the same id, and binds one FeedAgent to its eight parameters. A constraint conflict skips
 * that row instead of failing the whole batch.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent;

public final class FeedAgentUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedAgent> {
    public FeedAgentUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR IGNORE `feed_agent` SET `id` = ?,`name` = ?,`phone` = ?,`email` = ?,`position` = ?,`avatar_url` = ?,`organization_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FeedAgent value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        stmt.bindString(3, value.phone);
        stmt.bindString(4, value.email);
        stmt.bindString(5, value.position);
        // A null avatarUrl is written as SQL NULL, clearing any stored avatar.
        if (value.avatarUrl == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.avatarUrl);
        }
        stmt.bindString(7, value.organizationId);
        // The eighth parameter is the WHERE id, so an agent with no stored row updates nothing.
        stmt.bindString(8, value.id);
    }
}
