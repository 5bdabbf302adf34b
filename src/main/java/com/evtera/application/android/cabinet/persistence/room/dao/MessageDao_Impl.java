/*
 * Implements MessageDao over a RoomDatabase. Its constructor creates the message insertion and
 * update adapters and four delete statements. It also holds the chat-side converter, which both
 * adapters reach through their dao reference.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
	
	public final ChatSideConverter __chatSideConverter = ChatSideConverter.INSTANCE;
	
	public MessageDao_Impl(@NonNull final RoomDatabase __db) {
		new MessageInsertionAdapter(this, __db);
		new MessageUpdateAdapter(this, __db);
		new MessageDeleteAllStatement(__db);
		new MessageDeleteByIdStatement(__db);
		new MessageDeleteByOrganizationAndLocalIdStatement(__db);
		new MessageDeleteByOrganizationAndLocalOrIdStatement(__db);
	}
}
