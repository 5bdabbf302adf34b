/*
 * Holds the insert statement for the chat table. A row has the organization id, history id and a
 * full-loaded flag, plus flattened columns for the chat unread state, the outsourcer unread state
 * and the start of the unread section. Each message reference is stored as id, localId, date and
 * sortCode.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatDao_Impl$1 extends EntityInsertionAdapter {
    public ChatDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // There are 22 placeholders in column order, so index 1 is organization_id and index 22 is
        // start_unread_section_messagesortCode. OR IGNORE drops a row that breaks a constraint.
        return "INSERT OR IGNORE INTO `chat` (`organization_id`,`history_id`,`full_loaded`,`chat_unread_stateorganizationId`,`chat_unread_statecount`,`chat_unread_statefirst_unread_messageid`,`chat_unread_statefirst_unread_messagelocalId`,`chat_unread_statefirst_unread_messagedate`,`chat_unread_statefirst_unread_messagesortCode`,`chat_unread_statelast_read_messageid`,`chat_unread_statelast_read_messagelocalId`,`chat_unread_statelast_read_messagedate`,`chat_unread_statelast_read_messagesortCode`,`outsourcer_unread_stateorganization_id`,`outsourcer_unread_statelast_read_messageid`,`outsourcer_unread_statelast_read_messagelocalId`,`outsourcer_unread_statelast_read_messagedate`,`outsourcer_unread_statelast_read_messagesortCode`,`start_unread_section_messageid`,`start_unread_section_messagelocalId`,`start_unread_section_messagedate`,`start_unread_section_messagesortCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        statement.bindString(1, null);
        throw null;
    }
}
