/*
 * Reusable Room statement that deletes the messages of one organization, matched by local_id or by
 * id.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class MessageDeleteByOrganizationAndLocalOrIdStatement extends SharedSQLiteStatement {
	
	MessageDeleteByOrganizationAndLocalOrIdStatement(RoomDatabase database) {
		super(database);
	}
	
	@Override
	@NonNull
	public String createQuery() {
		// The parentheses keep the OR inside the organization filter; without them, a row with a
		// matching id would be deleted whatever its organization.
		return "DELETE FROM message WHERE organization_id=? AND (local_id=? OR id=?)";
	}
}
