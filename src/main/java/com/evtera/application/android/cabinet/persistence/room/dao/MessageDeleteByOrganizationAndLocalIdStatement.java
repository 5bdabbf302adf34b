/*
 * Reusable Room statement that deletes messages matching both organization_id, bound at position
 * 1, and local_id, bound at position 2.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MessageDeleteByOrganizationAndLocalIdStatement extends SharedSQLiteStatement {
	
	MessageDeleteByOrganizationAndLocalIdStatement(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	public String createQuery() {
		return "DELETE FROM message WHERE organization_id=? AND local_id=?";
	}
}
