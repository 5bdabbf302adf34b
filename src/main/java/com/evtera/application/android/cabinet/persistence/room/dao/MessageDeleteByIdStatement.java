/*
 * Reusable Room statement that deletes the message rows whose id equals the one value bound at
 * position 1.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MessageDeleteByIdStatement extends SharedSQLiteStatement {
	
	MessageDeleteByIdStatement(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	public String createQuery() {
		return "DELETE FROM message WHERE id=?";
	}
}
