/*
 * Reusable Room statement that deletes the message_file_join row linking one file to one message,
 * with file_id bound at position 1 and message_id at position 2.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class FileJoinDeleteStatement extends SharedSQLiteStatement {
	
	FileJoinDeleteStatement(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	public String createQuery() {
		return "DELETE FROM message_file_join WHERE file_id=? AND message_id=?";
	}
}
