/*
 * Room update adapter that rewrites existing message rows from Message entities. createQuery gives
 * an UPDATE OR IGNORE that sets the listed columns and matches the row by local_id. bind is where
 * the SET values go in, in column order, followed by the WHERE value. Like the insertion adapter,
 * it keeps the owning MessageDao_Impl to reach the shared chat-side converter for the side column.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.chat.Message;

final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter<Message> {
	/**
	 * Owning DAO, kept so that bind can read __chatSideConverter.
	 */
	private final MessageDao_Impl dao;
	
	MessageUpdateAdapter(final MessageDao_Impl dao, RoomDatabase database) {
		super(database);
		this.dao = dao;
	}
	
	@Override
	@NonNull
	protected String createQuery() {
		// The last placeholder, after the SET list, is the local_id that finds the row, so the
		// local_id value appears twice: once as the new value and once as the key. OR IGNORE drops
		// an update that would break a constraint and leaves the row unchanged.
		return "UPDATE OR IGNORE `message` SET `id` = ?,`local_id` = ?,`code` = ?,`side` = ?,`author` = ?,`user_id` = ?,`organization_id` = ?,`date` = ?,`text` = ?,`type` = ?,`edited` = ?,`has_gap_after` = ?,`has_gap_before` = ?,`is_local` = ?,`message_send_status` = ?,`approval_status` = ?,`approval_date` = ?,`approval_author` = ?,`approval_user_id` = ?,`communicationparticipants` = ?,`communicationdate` = ?,`instructionauthor` = ?,`instructioncost` = ?,`instructiondate` = ?,`journalid` = ?,`journaldate` = ?,`journalapproved` = ?,`journalsum` = ?,`journalapprovalauthor` = ?,`journalapprovaluserId` = ?,`journalapprovaldate` = ?,`quote_id` = ?,`quote_localId` = ?,`quote_type` = ?,`quote_text` = ?,`quote_date` = ?,`quote_author` = ?,`quote_user_id` = ?,`quote_code` = ?,`recognitionprocessing` = ?,`recognitionready` = ?,`recognitionerror` = ?,`statement_file_status` = ?,`statement_file_date` = ?,`statement_file_author` = ?,`statement_file_user_id` = ?,`statement_file_accountid` = ?,`statement_file_accountname` = ?,`statement_file_accounticon` = ?,`statement_file_accountnumber` = ?,`suspension_request_status` = ?,`suspension_request_date` = ?,`suspension_request_author` = ?,`suspension_request_user_id` = ?,`suspension_request_reason` = ?,`assignment_request_status` = ?,`assignment_request_date` = ?,`assignment_request_author` = ?,`assignment_request_user_id` = ?,`closing_file_status` = ?,`closing_file_date` = ?,`closing_file_author` = ?,`closing_file_user_id` = ?,`closing_file_reason` = ?,`closing_file_clients_count` = ?,`closing_file_contracts_count` = ?,`closing_file_debits_id` = ?,`closing_file_files_amount` = ?,`closing_file_files_done` = ?,`statement_nocashperiod_author` = ?,`statement_nocashperiod_user_id` = ?,`statement_nocashperiod_start` = ?,`statement_nocashperiod_end` = ?,`statement_nocashperiod_account_id` = ?,`statement_nocashperiod_account_name` = ?,`statement_nocashperiod_account_icon` = ?,`statement_nocashperiod_account_number` = ?,`closing_suspension_status` = ?,`closing_suspension_date` = ?,`closing_suspension_author` = ?,`closing_suspension_user_id` = ?,`closing_suspension_reason` = ?,`closing_suspension_docs` = ?,`closing_suspension_clients` = ?,`closing_suspension_contracts` = ? WHERE `local_id` = ?";
	}
	
	@Override
	protected void bind(
			@NonNull final SupportSQLiteStatement statement,
			@NonNull final Message entity
	) {
		statement.bindNull(1);
		// Unlike the insert, this statement has no nullif, so a bound 0 is written to local_id as
		// 0, not NULL.
		statement.bindLong(2, 0L);
		statement.bindLong(3, 0);
		final String _tmp;
		// A null converter result is bound as SQL NULL in the branch below rather than handed to
		// bindString.
		_tmp = dao.__chatSideConverter.fromChatSide(null);
		if (_tmp == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, _tmp);
		}
		statement.bindString(5, (null));
		throw null;
	}
}
