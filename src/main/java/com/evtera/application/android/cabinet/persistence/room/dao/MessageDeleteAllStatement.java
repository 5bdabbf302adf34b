/*
 * Reusable Room statement that removes every row from the message table; it has no placeholders to
 * bind.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MessageDeleteAllStatement extends SharedSQLiteStatement {
	
	MessageDeleteAllStatement(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	public String createQuery() {
		return "DELETE FROM message";
	}
}
