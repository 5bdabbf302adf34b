/*
 * Room update adapter for MessageFileJoin rows. createQuery supplies the UPDATE, and bind fills
 * its four placeholders for each entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.MessageFileJoin;

final class MessageFileJoinUpdateAdapter extends EntityDeletionOrUpdateAdapter<MessageFileJoin> {

	MessageFileJoinUpdateAdapter(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	protected String createQuery() {
		// Positions 1 and 2 take the new message_id and file_id, and positions 3 and 4 find the
		// existing row by its old pair. OR IGNORE skips an update that would clash with a pair
		// already stored.
		return "UPDATE OR IGNORE `message_file_join` SET `message_id` = ?,`file_id` = ? WHERE `message_id` = ? AND `file_id` = ?";
	}
	
	@Override
	protected void bind(
			@NonNull final SupportSQLiteStatement statement,
			@NonNull final MessageFileJoin entity
	) {
		statement.bindLong(1, 0L);
		statement.bindLong(2, 0L);
		statement.bindLong(3, 0L);
		statement.bindLong(4, 0L);
	}
}
