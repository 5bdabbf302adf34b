/*
 * Holds the update statement for chat rows, matching on organization_id. The 22 columns are set in
 * the same order as the insert statement, each message reference again split into id, localId,
 * date and sortCode.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    public ChatDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // There are 23 placeholders: indexes 1 to 22 follow the SET list, and index 23 is the
        // organization_id in the WHERE clause. OR IGNORE skips a row whose new values break a
        // constraint.
        return "UPDATE OR IGNORE `chat` SET `organization_id` = ?,`history_id` = ?,`full_loaded` = ?,`chat_unread_stateorganizationId` = ?,`chat_unread_statecount` = ?,`chat_unread_statefirst_unread_messageid` = ?,`chat_unread_statefirst_unread_messagelocalId` = ?,`chat_unread_statefirst_unread_messagedate` = ?,`chat_unread_statefirst_unread_messagesortCode` = ?,`chat_unread_statelast_read_messageid` = ?,`chat_unread_statelast_read_messagelocalId` = ?,`chat_unread_statelast_read_messagedate` = ?,`chat_unread_statelast_read_messagesortCode` = ?,`outsourcer_unread_stateorganization_id` = ?,`outsourcer_unread_statelast_read_messageid` = ?,`outsourcer_unread_statelast_read_messagelocalId` = ?,`outsourcer_unread_statelast_read_messagedate` = ?,`outsourcer_unread_statelast_read_messagesortCode` = ?,`start_unread_section_messageid` = ?,`start_unread_section_messagelocalId` = ?,`start_unread_section_messagedate` = ?,`start_unread_section_messagesortCode` = ? WHERE `organization_id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        statement.bindString(1, null);
        throw null;
    }
}
