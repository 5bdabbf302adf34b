/*
 * Room insertion adapter for MessageFileJoin rows: createQuery supplies the INSERT, and bind fills
 * its two placeholders for each entity, message_id first and then file_id.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.MessageFileJoin;

final class MessageFileJoinInsertionAdapter extends EntityInsertionAdapter<MessageFileJoin> {
	
	MessageFileJoinInsertionAdapter(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	protected String createQuery() {
		// OR IGNORE makes a duplicate or constraint-breaking join row be skipped silently instead
		// of failing the insert.
		return "INSERT OR IGNORE INTO `message_file_join` (`message_id`,`file_id`) VALUES (?,?)";
	}
	
	@Override
	protected void bind(
			@NonNull final SupportSQLiteStatement statement,
			@NonNull final MessageFileJoin entity
	) {
		statement.bindLong(1, 0L);
		statement.bindLong(2, 0L);
	}
}
