/*
 * Writes a changed FeedAct back to its row in the feed_act table through Room's update adapter.
 * createQuery supplies one UPDATE OR IGNORE statement with 296 SET parameters and one WHERE
 * parameter. Room compiles that statement against the database given to the constructor and calls
 * bind for each entity. bind hands the SET values to bindColumns, which walks the act and its
 * nested optional groups depth-first, and then binds the id for the WHERE clause. Enums become
 * text through converter methods on the dao, and dates go through DateConverter.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.converters.BankIconConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.converters.MessageSendStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActQuote
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.ActOptionsAssignmentRequestAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecallContact
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContract
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractMargin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoice
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetime
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.TariffId
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinet
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.ClosingFilesIds
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApp
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignmentRequestChange
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileCount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemMessenger
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewAgent
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNoCashFlow
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemRecognition
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementNoCashPeriod
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadClosed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadRenamed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import java.util.Date

/**
 * Update adapter for [FeedAct]. Every embedded object that is absent binds NULL
 * into all of its columns; the trailing parameter is the `id` of the WHERE clause.
 */
class FeedActUpdateAdapter(
	private val dao: FeedActDao_Impl,
	database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<FeedAct>(database) {

	/**
	 * Room calls this to get the SQL it compiles into the statement that bind fills. UPDATE OR
	 * IGNORE makes SQLite skip a row whose new values break a constraint, instead of failing the
	 * whole statement, so such a row just counts as not updated. Columns are listed in exactly the
	 * order of parameters 1 through 296 in bindColumns. Adding a column anywhere shifts every
	 * later index, including the WHERE index.
	 */
	override fun createQuery(): String {
		// `id` is both set and matched from entity.id, so the key is rewritten to its own value:
		// for id "a" the statement reads SET `id` = 'a', … WHERE `id` = 'a'. If no row has that
		// id, nothing changes and nothing is inserted. `thread_id_` (parameter 10,
		// entity.threadId) and `thread_id` (parameter 267, thread.id) are separate columns, and
		// their names must stay exactly as written here.
		return "UPDATE OR IGNORE `feed_act` SET `id` = ?,`organization_id` = ?,`side` = ?,`timestamp` = ?,`date` = ?,`type` = ?,`header` = ?,`content` = ?,`topic_id` = ?,`thread_id_` = ?,`is_local` = ?,`has_gap_after` = ?,`has_gap_before` = ?,`send_status` = ?,`is_thread_visible_topic_chat` = ?,`author_id` = ?,`author_name` = ?,`author_type` = ?,`quote_id` = ?,`quote_type` = ?,`quote_date` = ?,`quote_text` = ?,`quote_messenger` = ?,`quote_topic_id` = ?,`quote_author_id` = ?,`quote_author_name` = ?,`quote_author_type` = ?,`quote_to_id` = ?,`quote_to_name` = ?,`quote_to_type` = ?,`message_type` = ?,`message_edited` = ?,`message_to_id` = ?,`message_to_name` = ?,`message_to_type` = ?,`message_cabinet_type` = ?,`message_cabinet_approval_status` = ?,`message_cabinet_approval_date` = ?,`message_cabinet_approval_author_id` = ?,`message_cabinet_approval_author_name` = ?,`message_cabinet_approval_author_type` = ?,`system_type` = ?,`system_app_action` = ?,`system_app_num` = ?,`system_app_type` = ?,`system_app_conf` = ?,`system_messenger_type` = ?,`system_messenger_agent_id` = ?,`system_messenger_agent_name` = ?,`system_messenger_agent_type` = ?,`system_approval_approved` = ?,`system_approval_text` = ?,`system_approval_id` = ?,`system_approval_topic_id` = ?,`system_approval_author_id` = ?,`system_approval_author_name` = ?,`system_approval_author_type` = ?,`system_assignment_id` = ?,`system_assignment_topic_id` = ?,`system_assignment_date` = ?,`system_assignment_number` = ?,`system_assignment_status` = ?,`system_assignment_role` = ?,`system_assignment_reason` = ?,`system_assignment_sum` = ?,`system_assignment_cancelerid` = ?,`system_assignment_cancelername` = ?,`system_assignment_cancelertype` = ?,`system_assignment_request_id` = ?,`system_assignment_request_topic_id` = ?,`system_assignment_request_status` = ?,`system_assignment_request_reason` = ?,`system_suspension_request_suspensionDate` = ?,`system_suspension_request_status` = ?,`system_suspension_request_reason` = ?,`system_suspension_request_date` = ?,`system_suspension_request_type` = ?,`system_suspension_request_author_id` = ?,`system_suspension_request_author_name` = ?,`system_suspension_request_author_type` = ?,`system_no_cash_flow_start` = ?,`system_no_cash_flow_end` = ?,`system_no_cash_flow_account_id` = ?,`system_no_cash_flow_account_name` = ?,`system_no_cash_flow_account_icon` = ?,`system_no_cash_flow_account_number` = ?,`system_new_agent_name` = ?,`system_new_agent_comment` = ?,`system_new_agent_agent_id` = ?,`system_new_agent_agent_name` = ?,`system_new_agent_agent_type` = ?,`system_new_agent_author_id` = ?,`system_new_agent_author_name` = ?,`system_new_agent_author_type` = ?,`system_statement_files_status` = ?,`system_statement_files_date` = ?,`system_statement_files_accountid` = ?,`system_statement_files_accountname` = ?,`system_statement_files_accounticon` = ?,`system_statement_files_accountnumber` = ?,`system_statement_files_author_id` = ?,`system_statement_files_author_name` = ?,`system_statement_files_author_type` = ?,`system_closing_files_status` = ?,`system_closing_files_date` = ?,`system_closing_files_reason` = ?,`system_closing_files_author_id` = ?,`system_closing_files_author_name` = ?,`system_closing_files_author_type` = ?,`system_closing_files_files_amount` = ?,`system_closing_files_files_done` = ?,`system_closing_files_count_debits` = ?,`system_closing_files_count_clients` = ?,`system_closing_files_count_contracts` = ?,`system_closing_files_ids_debits` = ?,`system_closing_files_ids_clients` = ?,`system_closing_files_ids_contracts` = ?,`system_journal_id` = ?,`system_journal_act_id` = ?,`system_journal_topic_id` = ?,`system_journal_period` = ?,`system_journal_approved` = ?,`system_journal_sum` = ?,`system_journal_status` = ?,`system_journal_daysToAutoAgreed` = ?,`system_journal_autoAgreedCancelled` = ?,`system_journal_approval_date` = ?,`system_journal_approval_author_id` = ?,`system_journal_approval_author_name` = ?,`system_journal_approval_author_type` = ?,`system_journal_comment_id` = ?,`system_journal_comment_act_id` = ?,`system_journal_comment_topic_id` = ?,`system_journal_comment_period` = ?,`system_journal_comment_approved` = ?,`system_journal_comment_sum` = ?,`system_journal_comment_status` = ?,`system_journal_comment_daysToAutoAgreed` = ?,`system_journal_comment_autoAgreedCancelled` = ?,`system_journal_comment_approval_date` = ?,`system_journal_comment_approval_author_id` = ?,`system_journal_comment_approval_author_name` = ?,`system_journal_comment_approval_author_type` = ?,`system_statement_no_cash_period_start` = ?,`system_statement_no_cash_period_end` = ?,`system_statement_no_cash_period_accountid` = ?,`system_statement_no_cash_period_accountname` = ?,`system_statement_no_cash_period_accounticon` = ?,`system_statement_no_cash_period_accountnumber` = ?,`system_statement_no_cash_period_author_id` = ?,`system_statement_no_cash_period_author_name` = ?,`system_statement_no_cash_period_author_type` = ?,`system_recognition_processing` = ?,`system_recognition_ready` = ?,`system_recognition_error` = ?,`system_closing_suspension_status` = ?,`system_closing_suspension_date` = ?,`system_closing_suspension_reason` = ?,`system_closing_suspension_docs` = ?,`system_closing_suspension_clients` = ?,`system_closing_suspension_contracts` = ?,`system_closing_suspension_author_id` = ?,`system_closing_suspension_author_name` = ?,`system_closing_suspension_author_type` = ?,`system_closing_suspension_ids_debits` = ?,`system_closing_suspension_ids_clients` = ?,`system_closing_suspension_ids_contracts` = ?,`system_new_thread_id` = ?,`system_new_thread_name` = ?,`system_new_thread_act_id` = ?,`system_new_thread_topic_id` = ?,`system_new_thread_author_id` = ?,`system_new_thread_author_name` = ?,`system_new_thread_author_type` = ?,`system_thread_renamedid` = ?,`system_thread_renamedname` = ?,`system_thread_renamedact_id` = ?,`system_thread_renamedtopic_id` = ?,`system_thread_closedid` = ?,`system_thread_closedname` = ?,`system_thread_closedact_id` = ?,`system_thread_closedtopic_id` = ?,`system_thread_closedstatus` = ?,`system_thread_closedauthor_id` = ?,`system_thread_closedauthor_name` = ?,`system_thread_closedauthor_type` = ?,`email_subject` = ?,`email_from` = ?,`email_to` = ?,`email_agent_id` = ?,`email_agent_name` = ?,`email_agent_type` = ?,`assignment_request_date` = ?,`assignment_request_text` = ?,`assignment_request_status` = ?,`assignment_request_reason` = ?,`assignment_request_performer_id` = ?,`assignment_request_performer_name` = ?,`assignment_request_performer_type` = ?,`assignment_request_assignment_id` = ?,`assignment_request_assignment_topic_id` = ?,`assignment_request_assignment_number` = ?,`assignment_request_assignment_date` = ?,`assignment_request_assignment_status` = ?,`assignment_request_assignment_approved` = ?,`assignment_request_assignment_declined` = ?,`assignment_date` = ?,`assignment_number` = ?,`assignment_status` = ?,`assignment_statusDate` = ?,`assignment_role` = ?,`assignment_reason` = ?,`assignment_sum` = ?,`assignment_approved` = ?,`assignment_declined` = ?,`assignment_services` = ?,`assignment_servicesDate` = ?,`assignment_canceler_id` = ?,`assignment_canceler_name` = ?,`assignment_canceler_type` = ?,`assignment_initiator_id` = ?,`assignment_initiator_name` = ?,`assignment_initiator_type` = ?,`assignment_source_id` = ?,`assignment_source_date` = ?,`assignment_source_type` = ?,`phonecall_missed` = ?,`phonecall_duration` = ?,`phonecall_from_number` = ?,`phonecall_from_author_id` = ?,`phonecall_from_author_name` = ?,`phonecall_from_author_type` = ?,`phonecall_to_number` = ?,`phonecall_to_author_id` = ?,`phonecall_to_author_name` = ?,`phonecall_to_author_type` = ?,`document_type` = ?,`document_onetime_status` = ?,`document_onetime_sum` = ?,`document_onetime_services` = ?,`document_contract_state` = ?,`document_contract_tariffId_key` = ?,`document_contract_tariffId_name` = ?,`document_contract_margin_sum` = ?,`document_contract_margin_date` = ?,`document_invoice_status` = ?,`document_invoice_sum` = ?,`document_invoice_dueDate` = ?,`document_journal_id` = ?,`document_journal_period` = ?,`document_journal_approved` = ?,`document_journal_sum` = ?,`document_journal_status` = ?,`document_journal_approval_date` = ?,`document_journal_approval_author_id` = ?,`document_journal_approval_author_name` = ?,`document_journal_approval_author_type` = ?,`evaluation_request_thread` = ?,`evaluation_request_threadName` = ?,`evaluation_request_status` = ?,`evaluation_request_date` = ?,`evaluation_request_result` = ?,`evaluation_request_comment` = ?,`evaluation_request_author_id` = ?,`evaluation_request_author_name` = ?,`evaluation_request_author_type` = ?,`thread_id` = ?,`thread_name` = ?,`thread_organization_id` = ?,`thread_archived` = ?,`thread_closed` = ?,`thread_date` = ?,`thread_act_id` = ?,`thread_topic_id` = ?,`thread_daysToArchive` = ?,`thread_messages` = ?,`thread_author_id` = ?,`thread_author_name` = ?,`thread_author_type` = ?,`thread_user_thread_unread_state_first_unread_id` = ?,`thread_user_thread_unread_state_first_unread_timestamp` = ?,`thread_user_thread_unread_state_first_unread_date` = ?,`thread_user_thread_unread_state_count` = ?,`thread_user_thread_unread_state_mentioned` = ?,`thread_outsourcer_thread_unread_state_first_unread_id` = ?,`thread_outsourcer_thread_unread_state_first_unread_timestamp` = ?,`thread_outsourcer_thread_unread_state_first_unread_date` = ?,`thread_outsourcer_thread_unread_state_count` = ?,`thread_outsourcer_thread_unread_state_mentioned` = ?,`thread_last_id` = ?,`thread_last_date` = ?,`thread_last_timestamp` = ?,`thread_last_text` = ?,`thread_last_author_id` = ?,`thread_last_author_name` = ?,`thread_last_author_type` = ? WHERE `id` = ?"
	}

	/**
	 * Room binds and runs this statement once per entity. When several entities share the compiled
	 * statement, each parameter keeps its last binding until it is bound again. So every index has
	 * to be written on each call, even when its value is NULL, or it would carry over the previous
	 * entity's value.
	 */
	override fun bind(statement: SupportSQLiteStatement, entity: FeedAct) {
		// Fills parameters 1 to 296 in SET order. No index is skipped, because every optional
		// group has a branch that writes NULLs into its whole run.
		bindColumns(statement, entity)
		// The WHERE placeholder comes one past the last SET column and repeats the value bound at
		// index 1, so the row that gets updated is the one whose key equals entity.id.
		statement.bindString(297, entity.id)
	}

	/**
	 * Binds the 296 columns; the insertion adapter of FeedActDao_Impl binds its VALUES with it.
	 */
	fun bindColumns(statement: SupportSQLiteStatement, entity: FeedAct) {
		// Indices are 1-based and follow createQuery's column order. Columns 1 to 18 hold the act
		// itself and its required author. From index 19 on, each embedded group owns a fixed run:
		// quote 19-30, message 31-41, system 42-186, email 187-192, assignment request 193-206,
		// assignment 207-226, phone call 227-236, document 237-257, evaluation request 258-266 and
		// thread 267-296.
		statement.bindString(1, entity.id)
		statement.bindString(2, entity.organizationId)
		// side is non-null and the dao converter returns a non-null String, so column 3 has no
		// NULL path. An enum value the converter cannot handle would stop the binding here, before
		// any later column is written.
		val _tmpSide: FeedSide = entity.side
		val _tmp: String = dao.__FeedSide_enumToString(_tmpSide)
		statement.bindString(3, _tmp)
		statement.bindLong(4, entity.timestamp)
		// DateConverter.fromDate returns Long?. A null result binds NULL into column 5 instead of
		// a number. Every date column below is bound with this same null check.
		val _tmp_1: Long? = DateConverter.fromDate(entity.date)
		if (_tmp_1 == null) {
			statement.bindNull(5)
		} else {
			statement.bindLong(5, _tmp_1)
		}
		// The act's own type is required. The same dao converter serves the quote's optional type
		// at column 20, where a null type binds NULL.
		val _tmp_2: String = dao.__FeedActType_enumToString(entity.type)
		statement.bindString(6, _tmp_2)
		// header, content and topicId are non-null Strings, bound without a null check, so columns
		// 7 to 9 are always text.
		statement.bindString(7, entity.header)
		statement.bindString(8, entity.content)
		statement.bindString(9, entity.topicId)
		// threadId is nullable and goes to `thread_id_`. This is independent of the embedded
		// thread group, whose own id fills `thread_id` at 267, so either column can be NULL while
		// the other holds a value.
		val _tmpThreadId: String? = entity.threadId
		if (_tmpThreadId == null) {
			statement.bindNull(10)
		} else {
			statement.bindString(10, _tmpThreadId)
		}
		// SQLite has no boolean type, so a non-null flag is stored as 1 for true and 0 for false.
		// Every non-null Boolean below is written the same way: isLocal true binds 1, hasGapAfter
		// false binds 0.
		val _tmp_3: Int = if (entity.isLocal) 1 else 0
		statement.bindLong(11, _tmp_3.toLong())
		val _tmp_4: Int = if (entity.hasGapAfter) 1 else 0
		statement.bindLong(12, _tmp_4.toLong())
		val _tmp_5: Int = if (entity.hasGapBefore) 1 else 0
		statement.bindLong(13, _tmp_5.toLong())
		// sendStatus is converted by MessageSendStatusConverter, not by a dao method. Its String
		// result is bound with bindString, so column 14 always gets text.
		val _tmp_6: MessageSendStatus = entity.sendStatus
		val _tmp_7: String = MessageSendStatusConverter.fromMessageSendStatus(_tmp_6)
		statement.bindString(14, _tmp_7)
		val _tmpIsThreadVisibleTopicChat: Boolean? = entity.isThreadVisibleTopicChat
		// A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0.
		// A reader can then tell "unknown" apart from false. Both journals' autoAgreedCancelled
		// use the same mapping.
		val _tmp_8: Int? = if (_tmpIsThreadVisibleTopicChat == null) null else if (_tmpIsThreadVisibleTopicChat) 1 else 0
		if (_tmp_8 == null) {
			statement.bindNull(15)
		} else {
			statement.bindLong(15, _tmp_8.toLong())
		}
		// The author itself is always present, but its id may be null. In that case only column 16
		// becomes NULL; name and type still go to 17 and 18. A NULL author id therefore does not
		// mean the author is missing. Every FeedAuthor below is written as the same id-name-type
		// triple.
		val _tmpAuthor: FeedAuthor = entity.author
		if (_tmpAuthor.id == null) {
			statement.bindNull(16)
		} else {
			statement.bindString(16, _tmpAuthor.id)
		}
		statement.bindString(17, _tmpAuthor.name)
		statement.bindString(18, dao.__FeedAuthorType_enumToString(_tmpAuthor.type))
		// A present quote must carry id, text, topicId and author, so columns 19, 22, 24, 26 and
		// 27 are always text. Its type, date, messenger and id-less recipient may still leave
		// individual columns NULL inside an existing quote.
		val _tmpQuote: FeedActQuote? = entity.quote
		if (_tmpQuote != null) {
			statement.bindString(19, _tmpQuote.id)
			// Unlike the act's own type, the quote's type is optional. Column 20 can be NULL while
			// the quote still exists.
			val _tmpType: FeedActType? = _tmpQuote.type
			if (_tmpType == null) {
				statement.bindNull(20)
			} else {
				val _tmp_12: String = dao.__FeedActType_enumToString(_tmpType)
				statement.bindString(20, _tmp_12)
			}
			val _tmp_13: Long? = DateConverter.fromDate(_tmpQuote.date)
			if (_tmp_13 == null) {
				statement.bindNull(21)
			} else {
				statement.bindLong(21, _tmp_13)
			}
			statement.bindString(22, _tmpQuote.text)
			// A null messenger binds NULL. Otherwise the text comes from the same converter used
			// for message.type at column 31 and the system messenger at column 47.
			val _tmpMessenger: FeedMessengerType? = _tmpQuote.messenger
			if (_tmpMessenger == null) {
				statement.bindNull(23)
			} else {
				val _tmp_14: String = dao.__FeedMessengerType_enumToString(_tmpMessenger)
				statement.bindString(23, _tmp_14)
			}
			statement.bindString(24, _tmpQuote.topicId)
			// The quoted author is required once a quote exists, so columns 26 and 27 hold name
			// and type whenever column 19 holds an id.
			val _tmpAuthor_1: FeedAuthor = _tmpQuote.author
			if (_tmpAuthor_1.id == null) {
				statement.bindNull(25)
			} else {
				statement.bindString(25, _tmpAuthor_1.id)
			}
			statement.bindString(26, _tmpAuthor_1.name)
			statement.bindString(27, dao.__FeedAuthorType_enumToString(_tmpAuthor_1.type))
			// The quoted recipient is optional on two levels. With no recipient, 28 to 30 are all
			// NULL. With a recipient whose id is null, only 28 is NULL. Column 29 tells the two
			// cases apart: NULL there means there is no recipient.
			val _tmpTo: FeedAuthor? = _tmpQuote.to
			if (_tmpTo != null) {
				if (_tmpTo.id == null) {
					statement.bindNull(28)
				} else {
					statement.bindString(28, _tmpTo.id)
				}
				statement.bindString(29, _tmpTo.name)
				statement.bindString(30, dao.__FeedAuthorType_enumToString(_tmpTo.type))
			} else {
				// These three NULLs stand in for a missing recipient inside an existing quote.
				statement.bindNull(28)
				statement.bindNull(29)
				statement.bindNull(30)
			}
		} else {
			// With no quote, 28 to 30 are also nulled here, so the recipient columns are written
			// on every path and no earlier value is left behind.
			statement.bindNull(19)
			statement.bindNull(20)
			statement.bindNull(21)
			statement.bindNull(22)
			statement.bindNull(23)
			statement.bindNull(24)
			statement.bindNull(25)
			statement.bindNull(26)
			statement.bindNull(27)
			statement.bindNull(28)
			statement.bindNull(29)
			statement.bindNull(30)
		}
		// Every part of message is optional, including its type. A present message can still bind
		// NULL in all of 31 to 41, just like an absent one.
		val _tmpMessage: FeedActOptionsMessage? = entity.message
		if (_tmpMessage != null) {
			val _tmpType_1: FeedMessengerType? = _tmpMessage.type
			if (_tmpType_1 == null) {
				statement.bindNull(31)
			} else {
				val _tmp_19: String = dao.__FeedMessengerType_enumToString(_tmpType_1)
				statement.bindString(31, _tmp_19)
			}
			// edited is a nullable date. NULL in column 32 means the message carries no edit time.
			val _tmp_20: Long? = DateConverter.fromDate(_tmpMessage.edited)
			if (_tmp_20 == null) {
				statement.bindNull(32)
			} else {
				statement.bindLong(32, _tmp_20)
			}
			// message.to follows the same recipient pattern as the quote, in columns 33 to 35:
			// column 34 is NULL only when there is no recipient.
			val _tmpTo_1: FeedAuthor? = _tmpMessage.to
			if (_tmpTo_1 != null) {
				if (_tmpTo_1.id == null) {
					statement.bindNull(33)
				} else {
					statement.bindString(33, _tmpTo_1.id)
				}
				statement.bindString(34, _tmpTo_1.name)
				statement.bindString(35, dao.__FeedAuthorType_enumToString(_tmpTo_1.type))
			} else {
				statement.bindNull(33)
				statement.bindNull(34)
				statement.bindNull(35)
			}
			// cabinet nests three levels deep: cabinet, then approval, then approval author. Each
			// level has its own null branch. With a cabinet but no approval, column 36 is bound or
			// NULL and 37 to 41 are NULL. With no cabinet, 36 to 41 are all NULL.
			val _tmpCabinet: FeedActOptionsCabinet? = _tmpMessage.cabinet
			if (_tmpCabinet != null) {
				val _tmpType_2: FeedActOptionsMessageCabinetType? = _tmpCabinet.type
				if (_tmpType_2 == null) {
					statement.bindNull(36)
				} else {
					val _tmp_23: String = dao.__FeedActOptionsMessageCabinetType_enumToString(_tmpType_2)
					statement.bindString(36, _tmp_23)
				}
				val _tmpApproval: FeedActOptionsMessageApproval? = _tmpCabinet.approval
				if (_tmpApproval != null) {
					// Approval status is required, so column 37 is NULL only when approval,
					// cabinet or message is missing. It shares its converter with
					// statementFiles.status at column 95.
					val _tmp_24: String = dao.__FeedActOptionsMessageApprovalStatus_enumToString(_tmpApproval.status)
					statement.bindString(37, _tmp_24)
					val _tmp_25: Long? = DateConverter.fromDate(_tmpApproval.date)
					if (_tmp_25 == null) {
						statement.bindNull(38)
					} else {
						statement.bindLong(38, _tmp_25)
					}
					// The approval author is optional, unlike most authors in this file, so 39 to
					// 41 can be NULL under a present approval.
					val _tmpAuthor_2: FeedAuthor? = _tmpApproval.author
					if (_tmpAuthor_2 != null) {
						if (_tmpAuthor_2.id == null) {
							statement.bindNull(39)
						} else {
							statement.bindString(39, _tmpAuthor_2.id)
						}
						statement.bindString(40, _tmpAuthor_2.name)
						statement.bindString(41, dao.__FeedAuthorType_enumToString(_tmpAuthor_2.type))
					} else {
						statement.bindNull(39)
						statement.bindNull(40)
						statement.bindNull(41)
					}
				} else {
					// Missing approval: its status, date and author columns, 37 to 41, are nulled
					// together.
					statement.bindNull(37)
					statement.bindNull(38)
					statement.bindNull(39)
					statement.bindNull(40)
					statement.bindNull(41)
				}
			} else {
				// Missing cabinet: its type at 36 and the five approval columns after it are all
				// nulled.
				statement.bindNull(36)
				statement.bindNull(37)
				statement.bindNull(38)
				statement.bindNull(39)
				statement.bindNull(40)
				statement.bindNull(41)
			}
		} else {
			// Missing message: all eleven columns, 31 to 41, are nulled.
			statement.bindNull(31)
			statement.bindNull(32)
			statement.bindNull(33)
			statement.bindNull(34)
			statement.bindNull(35)
			statement.bindNull(36)
			statement.bindNull(37)
			statement.bindNull(38)
			statement.bindNull(39)
			statement.bindNull(40)
			statement.bindNull(41)
		}
		// system holds the widest run, 42 to 186, split into sub-groups that are each checked on
		// their own. Any number of them may be present at once, and each binds only its own
		// columns. type at 42 is nullable, so a system with no type still writes whatever
		// sub-groups it has.
		val _tmpSystem: FeedActOptionsSystem? = entity.system
		if (_tmpSystem != null) {
			val _tmpType_3: FeedActOptionsSystemType? = _tmpSystem.type
			if (_tmpType_3 == null) {
				statement.bindNull(42)
			} else {
				val _tmp_28: String = dao.__FeedActOptionsSystemType_enumToString(_tmpType_3)
				statement.bindString(42, _tmp_28)
			}
			val _tmpApp: FeedActOptionsSystemApp? = _tmpSystem.app
			if (_tmpApp != null) {
				// Within app, action, num, type and conf are all required, so columns 43 to 46 are
				// either all bound or all NULL. action and type use two different dao converters,
				// and num is an Int widened to Long.
				val _tmp_29: String = dao.__FeedActOptionsSystemAppState_enumToString(_tmpApp.action)
				statement.bindString(43, _tmp_29)
				statement.bindLong(44, _tmpApp.num.toLong())
				val _tmp_30: String = dao.__FeedActOptionsSystemAppType_enumToString(_tmpApp.type)
				statement.bindString(45, _tmp_30)
				statement.bindString(46, _tmpApp.conf)
			} else {
				statement.bindNull(43)
				statement.bindNull(44)
				statement.bindNull(45)
				statement.bindNull(46)
			}
			// Here the messenger type is required, unlike the quote's optional messenger. Column
			// 47 is NULL only when the whole messenger sub-group is missing. The agent fills 48 to
			// 50.
			val _tmpMessenger_1: FeedActOptionsSystemMessenger? = _tmpSystem.messenger
			if (_tmpMessenger_1 != null) {
				val _tmp_31: String = dao.__FeedMessengerType_enumToString(_tmpMessenger_1.type)
				statement.bindString(47, _tmp_31)
				val _tmpAgent: FeedAuthor = _tmpMessenger_1.agent
				if (_tmpAgent.id == null) {
					statement.bindNull(48)
				} else {
					statement.bindString(48, _tmpAgent.id)
				}
				statement.bindString(49, _tmpAgent.name)
				statement.bindString(50, dao.__FeedAuthorType_enumToString(_tmpAgent.type))
			} else {
				statement.bindNull(47)
				statement.bindNull(48)
				statement.bindNull(49)
				statement.bindNull(50)
			}
			// The system approval writes approved as 1 or 0, then three required strings and a
			// required author. All seven columns, 51 to 57, are filled whenever approval exists,
			// except that 55 is NULL for an id-less author.
			val _tmpApproval_1: FeedActOptionsSystemApproval? = _tmpSystem.approval
			if (_tmpApproval_1 != null) {
				val _tmp_34: Int = if (_tmpApproval_1.approved) 1 else 0
				statement.bindLong(51, _tmp_34.toLong())
				statement.bindString(52, _tmpApproval_1.text)
				statement.bindString(53, _tmpApproval_1.id)
				statement.bindString(54, _tmpApproval_1.topicId)
				val _tmpAuthor_3: FeedAuthor = _tmpApproval_1.author
				if (_tmpAuthor_3.id == null) {
					statement.bindNull(55)
				} else {
					statement.bindString(55, _tmpAuthor_3.id)
				}
				statement.bindString(56, _tmpAuthor_3.name)
				statement.bindString(57, dao.__FeedAuthorType_enumToString(_tmpAuthor_3.type))
			} else {
				statement.bindNull(51)
				statement.bindNull(52)
				statement.bindNull(53)
				statement.bindNull(54)
				statement.bindNull(55)
				statement.bindNull(56)
				statement.bindNull(57)
			}
			// The system assignment writes sum as a REAL through bindDouble and requires its
			// canceler (66-68). The top-level assignment instead has an optional canceler, at
			// 218-220.
			val _tmpAssignment: FeedActOptionsSystemAssignment? = _tmpSystem.assignment
			if (_tmpAssignment != null) {
				statement.bindString(58, _tmpAssignment.id)
				statement.bindString(59, _tmpAssignment.topicId)
				val _tmp_37: Long? = DateConverter.fromDate(_tmpAssignment.date)
				if (_tmp_37 == null) {
					statement.bindNull(60)
				} else {
					statement.bindLong(60, _tmp_37)
				}
				statement.bindString(61, _tmpAssignment.number)
				// Status uses the AssignmentStatus converter, which is also used at columns 204
				// and 209. Role uses the initiator-role converter shared with column 211.
				val _tmp_38: String = dao.__AssignmentStatus_enumToString(_tmpAssignment.status)
				statement.bindString(62, _tmp_38)
				val _tmp_39: String = dao.__FeedActOptionsAssignmentInitiatorRole_enumToString(_tmpAssignment.role)
				statement.bindString(63, _tmp_39)
				statement.bindString(64, _tmpAssignment.reason)
				statement.bindDouble(65, _tmpAssignment.sum)
				val _tmpCanceler: FeedAuthor = _tmpAssignment.canceler
				if (_tmpCanceler.id == null) {
					statement.bindNull(66)
				} else {
					statement.bindString(66, _tmpCanceler.id)
				}
				statement.bindString(67, _tmpCanceler.name)
				statement.bindString(68, dao.__FeedAuthorType_enumToString(_tmpCanceler.type))
			} else {
				statement.bindNull(58)
				statement.bindNull(59)
				statement.bindNull(60)
				statement.bindNull(61)
				statement.bindNull(62)
				statement.bindNull(63)
				statement.bindNull(64)
				statement.bindNull(65)
				statement.bindNull(66)
				statement.bindNull(67)
				statement.bindNull(68)
			}
			// This system-level assignment request has only four required fields, 69 to 72. Its
			// status converter is shared with the top-level assignment request at column 195.
			val _tmpAssignmentRequest: FeedActOptionsSystemAssignmentRequestChange? = _tmpSystem.assignmentRequest
			if (_tmpAssignmentRequest != null) {
				statement.bindString(69, _tmpAssignmentRequest.id)
				statement.bindString(70, _tmpAssignmentRequest.topicId)
				val _tmp_42: String = dao.__FeedAssignmentRequestStatus_enumToString(_tmpAssignmentRequest.status)
				statement.bindString(71, _tmp_42)
				statement.bindString(72, _tmpAssignmentRequest.reason)
			} else {
				statement.bindNull(69)
				statement.bindNull(70)
				statement.bindNull(71)
				statement.bindNull(72)
			}
			// The suspension request has two dates that are checked separately: suspensionDate at
			// 73 and date at 76. Either can be NULL while the other holds a value.
			val _tmpSuspensionRequest: FeedActOptionsSystemSuspensionRequest? = _tmpSystem.suspensionRequest
			if (_tmpSuspensionRequest != null) {
				val _tmp_43: Long? = DateConverter.fromDate(_tmpSuspensionRequest.suspensionDate)
				if (_tmp_43 == null) {
					statement.bindNull(73)
				} else {
					statement.bindLong(73, _tmp_43)
				}
				// Status and type each have their own converter. The status converter is also used
				// for closingSuspension.status at column 156.
				val _tmp_44: String = dao.__FeedActOptionsSystemSuspensionRequestStatus_enumToString(_tmpSuspensionRequest.status)
				statement.bindString(74, _tmp_44)
				statement.bindString(75, _tmpSuspensionRequest.reason)
				val _tmp_45: Long? = DateConverter.fromDate(_tmpSuspensionRequest.date)
				if (_tmp_45 == null) {
					statement.bindNull(76)
				} else {
					statement.bindLong(76, _tmp_45)
				}
				val _tmp_46: String = dao.__FeedActOptionsSystemSuspensionRequestType_enumToString(_tmpSuspensionRequest.type)
				statement.bindString(77, _tmp_46)
				val _tmpAuthor_4: FeedAuthor = _tmpSuspensionRequest.author
				if (_tmpAuthor_4.id == null) {
					statement.bindNull(78)
				} else {
					statement.bindString(78, _tmpAuthor_4.id)
				}
				statement.bindString(79, _tmpAuthor_4.name)
				statement.bindString(80, dao.__FeedAuthorType_enumToString(_tmpAuthor_4.type))
			} else {
				statement.bindNull(73)
				statement.bindNull(74)
				statement.bindNull(75)
				statement.bindNull(76)
				statement.bindNull(77)
				statement.bindNull(78)
				statement.bindNull(79)
				statement.bindNull(80)
			}
			// start and end are converted separately, so an open-ended period can store NULL in 81
			// or 82 while the account columns after them are still written.
			val _tmpNoCashFlow: FeedActOptionsSystemNoCashFlow? = _tmpSystem.noCashFlow
			if (_tmpNoCashFlow != null) {
				val _tmp_49: Long? = DateConverter.fromDate(_tmpNoCashFlow.start)
				if (_tmp_49 == null) {
					statement.bindNull(81)
				} else {
					statement.bindLong(81, _tmp_49)
				}
				val _tmp_50: Long? = DateConverter.fromDate(_tmpNoCashFlow.end)
				if (_tmp_50 == null) {
					statement.bindNull(82)
				} else {
					statement.bindLong(82, _tmp_50)
				}
				// The account is required once noCashFlow exists, so 83, 84 and 86 always hold
				// strings. BankIconConverter.fromBankIcon returns String?, so the icon column
				// 85 alone can still be NULL. The same holds for icons at 99 and 148.
				val _tmpAccount: DebtBankAccount = _tmpNoCashFlow.account
				statement.bindString(83, _tmpAccount.id)
				statement.bindString(84, _tmpAccount.name)
				val _tmpIcon: BankIcon? = _tmpAccount.icon
				val _tmp_51: String? = BankIconConverter.fromBankIcon(_tmpIcon)
				if (_tmp_51 == null) {
					statement.bindNull(85)
				} else {
					statement.bindString(85, _tmp_51)
				}
				statement.bindString(86, _tmpAccount.number)
			} else {
				statement.bindNull(81)
				statement.bindNull(82)
				statement.bindNull(83)
				statement.bindNull(84)
				statement.bindNull(85)
				statement.bindNull(86)
			}
			// newAgent carries two required authors: the agent at 89-91 and the author at 92-94.
			// Both triples are always written together with name and comment at 87 and 88.
			val _tmpNewAgent: FeedActOptionsSystemNewAgent? = _tmpSystem.newAgent
			if (_tmpNewAgent != null) {
				statement.bindString(87, _tmpNewAgent.name)
				statement.bindString(88, _tmpNewAgent.comment)
				val _tmpAgent_1: FeedAuthor = _tmpNewAgent.agent
				if (_tmpAgent_1.id == null) {
					statement.bindNull(89)
				} else {
					statement.bindString(89, _tmpAgent_1.id)
				}
				statement.bindString(90, _tmpAgent_1.name)
				statement.bindString(91, dao.__FeedAuthorType_enumToString(_tmpAgent_1.type))
				val _tmpAuthor_5: FeedAuthor = _tmpNewAgent.author
				if (_tmpAuthor_5.id == null) {
					statement.bindNull(92)
				} else {
					statement.bindString(92, _tmpAuthor_5.id)
				}
				statement.bindString(93, _tmpAuthor_5.name)
				statement.bindString(94, dao.__FeedAuthorType_enumToString(_tmpAuthor_5.type))
			} else {
				statement.bindNull(87)
				statement.bindNull(88)
				statement.bindNull(89)
				statement.bindNull(90)
				statement.bindNull(91)
				statement.bindNull(92)
				statement.bindNull(93)
				statement.bindNull(94)
			}
			val _tmpStatementFiles: FeedActOptionsSystemStatementFiles? = _tmpSystem.statementFiles
			if (_tmpStatementFiles != null) {
				// Statement-file status uses the message approval converter, the same one as the
				// cabinet approval at column 37.
				val _tmp_56: String = dao.__FeedActOptionsMessageApprovalStatus_enumToString(_tmpStatementFiles.status)
				statement.bindString(95, _tmp_56)
				val _tmp_57: Long? = DateConverter.fromDate(_tmpStatementFiles.date)
				if (_tmp_57 == null) {
					statement.bindNull(96)
				} else {
					statement.bindLong(96, _tmp_57)
				}
				val _tmpAccount_1: DebtBankAccount = _tmpStatementFiles.account
				statement.bindString(97, _tmpAccount_1.id)
				statement.bindString(98, _tmpAccount_1.name)
				val _tmpIcon_1: BankIcon? = _tmpAccount_1.icon
				val _tmp_58: String? = BankIconConverter.fromBankIcon(_tmpIcon_1)
				if (_tmp_58 == null) {
					statement.bindNull(99)
				} else {
					statement.bindString(99, _tmp_58)
				}
				statement.bindString(100, _tmpAccount_1.number)
				// Unlike the other account-based groups, the statement-files author is optional.
				// Its three columns, 101 to 103, are nulled on their own while the account stays
				// bound.
				val _tmpAuthor_6: FeedAuthor? = _tmpStatementFiles.author
				if (_tmpAuthor_6 != null) {
					if (_tmpAuthor_6.id == null) {
						statement.bindNull(101)
					} else {
						statement.bindString(101, _tmpAuthor_6.id)
					}
					statement.bindString(102, _tmpAuthor_6.name)
					statement.bindString(103, dao.__FeedAuthorType_enumToString(_tmpAuthor_6.type))
				} else {
					statement.bindNull(101)
					statement.bindNull(102)
					statement.bindNull(103)
				}
			} else {
				statement.bindNull(95)
				statement.bindNull(96)
				statement.bindNull(97)
				statement.bindNull(98)
				statement.bindNull(99)
				statement.bindNull(100)
				statement.bindNull(101)
				statement.bindNull(102)
				statement.bindNull(103)
			}
			// closingFiles spans fourteen columns, 104 to 117. The files, count and ids objects
			// are required and flattened into plain columns, so only the date and the author id
			// can be NULL inside a present group.
			val _tmpClosingFiles: FeedActOptionsSystemClosingFiles? = _tmpSystem.closingFiles
			if (_tmpClosingFiles != null) {
				val _tmp_61: String = dao.__FeedActOptionsSystemClosingFileStatus_enumToString(_tmpClosingFiles.status)
				statement.bindString(104, _tmp_61)
				val _tmp_62: Long? = DateConverter.fromDate(_tmpClosingFiles.date)
				if (_tmp_62 == null) {
					statement.bindNull(105)
				} else {
					statement.bindLong(105, _tmp_62)
				}
				statement.bindString(106, _tmpClosingFiles.reason)
				val _tmpAuthor_7: FeedAuthor = _tmpClosingFiles.author
				if (_tmpAuthor_7.id == null) {
					statement.bindNull(107)
				} else {
					statement.bindString(107, _tmpAuthor_7.id)
				}
				statement.bindString(108, _tmpAuthor_7.name)
				statement.bindString(109, dao.__FeedAuthorType_enumToString(_tmpAuthor_7.type))
				val _tmpFiles: FeedActOptionsSystemClosingFileFiles = _tmpClosingFiles.files
				// amount and done are stored as separate integers, for example 10 and 4. Nothing
				// here compares them or derives one from the other.
				statement.bindLong(110, _tmpFiles.amount.toLong())
				statement.bindLong(111, _tmpFiles.done.toLong())
				val _tmpCount: FeedActOptionsSystemClosingFileCount = _tmpClosingFiles.count
				statement.bindLong(112, _tmpCount.debits.toLong())
				statement.bindLong(113, _tmpCount.clients.toLong())
				statement.bindLong(114, _tmpCount.contracts.toLong())
				val _tmpIds: ClosingFilesIds = _tmpClosingFiles.ids
				// The ids are Strings bound as they are, with no converter. The same
				// ClosingFilesIds type fills 165 to 167 for closingSuspension.
				statement.bindString(115, _tmpIds.debits)
				statement.bindString(116, _tmpIds.clients)
				statement.bindString(117, _tmpIds.contracts)
			} else {
				statement.bindNull(104)
				statement.bindNull(105)
				statement.bindNull(106)
				statement.bindNull(107)
				statement.bindNull(108)
				statement.bindNull(109)
				statement.bindNull(110)
				statement.bindNull(111)
				statement.bindNull(112)
				statement.bindNull(113)
				statement.bindNull(114)
				statement.bindNull(115)
				statement.bindNull(116)
				statement.bindNull(117)
			}
			// journal takes thirteen columns, 118 to 130. journalComment has the same type and
			// layout at 131 to 143, so each of its fields sits exactly 13 higher: period is at 121
			// here and at 134 there.
			val _tmpJournal: FeedActOptionsSystemJournal? = _tmpSystem.journal
			if (_tmpJournal != null) {
				statement.bindString(118, _tmpJournal.id)
				statement.bindString(119, _tmpJournal.actId)
				statement.bindString(120, _tmpJournal.topicId)
				val _tmp_65: Long? = DateConverter.fromDate(_tmpJournal.period)
				if (_tmp_65 == null) {
					statement.bindNull(121)
				} else {
					statement.bindLong(121, _tmp_65)
				}
				val _tmp_66: Int = if (_tmpJournal.approved) 1 else 0
				statement.bindLong(122, _tmp_66.toLong())
				statement.bindDouble(123, _tmpJournal.sum)
				// A null journal status binds NULL. The converter is shared with journalComment at
				// 137 and the document journal at 253.
				val _tmpStatus: FeedActJournalStatus? = _tmpJournal.status
				if (_tmpStatus == null) {
					statement.bindNull(124)
				} else {
					val _tmp_67: String = dao.__FeedActJournalStatus_enumToString(_tmpStatus)
					statement.bindString(124, _tmp_67)
				}
				// A nullable Int keeps "no value" apart from zero: null binds NULL, while 0 binds
				// 0 days.
				val _tmpDaysToAutoAgreed: Int? = _tmpJournal.daysToAutoAgreed
				if (_tmpDaysToAutoAgreed == null) {
					statement.bindNull(125)
				} else {
					statement.bindLong(125, _tmpDaysToAutoAgreed.toLong())
				}
				val _tmpAutoAgreedCancelled: Boolean? = _tmpJournal.autoAgreedCancelled
				val _tmp_68: Int? = if (_tmpAutoAgreedCancelled == null) null else if (_tmpAutoAgreedCancelled) 1 else 0
				if (_tmp_68 == null) {
					statement.bindNull(126)
				} else {
					statement.bindLong(126, _tmp_68.toLong())
				}
				// Approval is optional. When it is present, its date may still be NULL, but its
				// author is required, so 129 and 130 are filled.
				val _tmpApproval_2: FeedActOptionsSystemJournalApproval? = _tmpJournal.approval
				if (_tmpApproval_2 != null) {
					val _tmpDate: Date? = _tmpApproval_2.date
					val _tmp_69: Long? = DateConverter.fromDate(_tmpDate)
					if (_tmp_69 == null) {
						statement.bindNull(127)
					} else {
						statement.bindLong(127, _tmp_69)
					}
					val _tmpAuthor_8: FeedAuthor = _tmpApproval_2.author
					if (_tmpAuthor_8.id == null) {
						statement.bindNull(128)
					} else {
						statement.bindString(128, _tmpAuthor_8.id)
					}
					statement.bindString(129, _tmpAuthor_8.name)
					statement.bindString(130, dao.__FeedAuthorType_enumToString(_tmpAuthor_8.type))
				} else {
					statement.bindNull(127)
					statement.bindNull(128)
					statement.bindNull(129)
					statement.bindNull(130)
				}
			} else {
				// Missing journal: all thirteen journal columns are nulled. journalComment's
				// columns are handled separately below.
				statement.bindNull(118)
				statement.bindNull(119)
				statement.bindNull(120)
				statement.bindNull(121)
				statement.bindNull(122)
				statement.bindNull(123)
				statement.bindNull(124)
				statement.bindNull(125)
				statement.bindNull(126)
				statement.bindNull(127)
				statement.bindNull(128)
				statement.bindNull(129)
				statement.bindNull(130)
			}
			// Same layout as journal, shifted by 13 columns, read from journalComment.
			val _tmpJournalComment: FeedActOptionsSystemJournal? = _tmpSystem.journalComment
			if (_tmpJournalComment != null) {
				statement.bindString(131, _tmpJournalComment.id)
				statement.bindString(132, _tmpJournalComment.actId)
				statement.bindString(133, _tmpJournalComment.topicId)
				val _tmp_72: Long? = DateConverter.fromDate(_tmpJournalComment.period)
				if (_tmp_72 == null) {
					statement.bindNull(134)
				} else {
					statement.bindLong(134, _tmp_72)
				}
				val _tmp_73: Int = if (_tmpJournalComment.approved) 1 else 0
				statement.bindLong(135, _tmp_73.toLong())
				statement.bindDouble(136, _tmpJournalComment.sum)
				val _tmpStatus_1: FeedActJournalStatus? = _tmpJournalComment.status
				if (_tmpStatus_1 == null) {
					statement.bindNull(137)
				} else {
					val _tmp_74: String = dao.__FeedActJournalStatus_enumToString(_tmpStatus_1)
					statement.bindString(137, _tmp_74)
				}
				val _tmpDaysToAutoAgreed_1: Int? = _tmpJournalComment.daysToAutoAgreed
				if (_tmpDaysToAutoAgreed_1 == null) {
					statement.bindNull(138)
				} else {
					statement.bindLong(138, _tmpDaysToAutoAgreed_1.toLong())
				}
				val _tmpAutoAgreedCancelled_1: Boolean? = _tmpJournalComment.autoAgreedCancelled
				val _tmp_75: Int? = if (_tmpAutoAgreedCancelled_1 == null) null else if (_tmpAutoAgreedCancelled_1) 1 else 0
				if (_tmp_75 == null) {
					statement.bindNull(139)
				} else {
					statement.bindLong(139, _tmp_75.toLong())
				}
				val _tmpApproval_3: FeedActOptionsSystemJournalApproval? = _tmpJournalComment.approval
				if (_tmpApproval_3 != null) {
					val _tmpDate_1: Date? = _tmpApproval_3.date
					val _tmp_76: Long? = DateConverter.fromDate(_tmpDate_1)
					if (_tmp_76 == null) {
						statement.bindNull(140)
					} else {
						statement.bindLong(140, _tmp_76)
					}
					val _tmpAuthor_9: FeedAuthor = _tmpApproval_3.author
					if (_tmpAuthor_9.id == null) {
						statement.bindNull(141)
					} else {
						statement.bindString(141, _tmpAuthor_9.id)
					}
					statement.bindString(142, _tmpAuthor_9.name)
					statement.bindString(143, dao.__FeedAuthorType_enumToString(_tmpAuthor_9.type))
				} else {
					statement.bindNull(140)
					statement.bindNull(141)
					statement.bindNull(142)
					statement.bindNull(143)
				}
			} else {
				// Missing journalComment: columns 131 to 143 are nulled.
				statement.bindNull(131)
				statement.bindNull(132)
				statement.bindNull(133)
				statement.bindNull(134)
				statement.bindNull(135)
				statement.bindNull(136)
				statement.bindNull(137)
				statement.bindNull(138)
				statement.bindNull(139)
				statement.bindNull(140)
				statement.bindNull(141)
				statement.bindNull(142)
				statement.bindNull(143)
			}
			// statementNoCashPeriod repeats the no-cash-flow layout of two optional dates and a
			// required account, then adds a required author. That makes nine columns, 144 to 152.
			val _tmpStatementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod? = _tmpSystem.statementNoCashPeriod
			if (_tmpStatementNoCashPeriod != null) {
				val _tmp_79: Long? = DateConverter.fromDate(_tmpStatementNoCashPeriod.start)
				if (_tmp_79 == null) {
					statement.bindNull(144)
				} else {
					statement.bindLong(144, _tmp_79)
				}
				val _tmp_80: Long? = DateConverter.fromDate(_tmpStatementNoCashPeriod.end)
				if (_tmp_80 == null) {
					statement.bindNull(145)
				} else {
					statement.bindLong(145, _tmp_80)
				}
				val _tmpAccount_2: DebtBankAccount = _tmpStatementNoCashPeriod.account
				statement.bindString(146, _tmpAccount_2.id)
				statement.bindString(147, _tmpAccount_2.name)
				val _tmpIcon_2: BankIcon? = _tmpAccount_2.icon
				val _tmp_81: String? = BankIconConverter.fromBankIcon(_tmpIcon_2)
				if (_tmp_81 == null) {
					statement.bindNull(148)
				} else {
					statement.bindString(148, _tmp_81)
				}
				statement.bindString(149, _tmpAccount_2.number)
				val _tmpAuthor_10: FeedAuthor = _tmpStatementNoCashPeriod.author
				if (_tmpAuthor_10.id == null) {
					statement.bindNull(150)
				} else {
					statement.bindString(150, _tmpAuthor_10.id)
				}
				statement.bindString(151, _tmpAuthor_10.name)
				statement.bindString(152, dao.__FeedAuthorType_enumToString(_tmpAuthor_10.type))
			} else {
				statement.bindNull(144)
				statement.bindNull(145)
				statement.bindNull(146)
				statement.bindNull(147)
				statement.bindNull(148)
				statement.bindNull(149)
				statement.bindNull(150)
				statement.bindNull(151)
				statement.bindNull(152)
			}
			// recognition writes three Int counters. When recognition is missing they are NULL,
			// not 0, so a reader can tell "no recognition data" apart from zero counts.
			val _tmpRecognition: FeedActOptionsSystemRecognition? = _tmpSystem.recognition
			if (_tmpRecognition != null) {
				statement.bindLong(153, _tmpRecognition.processing.toLong())
				statement.bindLong(154, _tmpRecognition.ready.toLong())
				statement.bindLong(155, _tmpRecognition.error.toLong())
			} else {
				statement.bindNull(153)
				statement.bindNull(154)
				statement.bindNull(155)
			}
			// closingSuspension writes its status with the suspension-request converter, then
			// three integer counts at 159 to 161, a required author and the ids strings at 165 to
			// 167, twelve columns in all.
			val _tmpClosingSuspension: FeedActOptionsSystemClosingSuspension? = _tmpSystem.closingSuspension
			if (_tmpClosingSuspension != null) {
				val _tmp_84: String = dao.__FeedActOptionsSystemSuspensionRequestStatus_enumToString(_tmpClosingSuspension.status)
				statement.bindString(156, _tmp_84)
				val _tmp_85: Long? = DateConverter.fromDate(_tmpClosingSuspension.date)
				if (_tmp_85 == null) {
					statement.bindNull(157)
				} else {
					statement.bindLong(157, _tmp_85)
				}
				statement.bindString(158, _tmpClosingSuspension.reason)
				statement.bindLong(159, _tmpClosingSuspension.docs.toLong())
				statement.bindLong(160, _tmpClosingSuspension.clients.toLong())
				statement.bindLong(161, _tmpClosingSuspension.contracts.toLong())
				val _tmpAuthor_11: FeedAuthor = _tmpClosingSuspension.author
				if (_tmpAuthor_11.id == null) {
					statement.bindNull(162)
				} else {
					statement.bindString(162, _tmpAuthor_11.id)
				}
				statement.bindString(163, _tmpAuthor_11.name)
				statement.bindString(164, dao.__FeedAuthorType_enumToString(_tmpAuthor_11.type))
				val _tmpIds_1: ClosingFilesIds = _tmpClosingSuspension.ids
				statement.bindString(165, _tmpIds_1.debits)
				statement.bindString(166, _tmpIds_1.clients)
				statement.bindString(167, _tmpIds_1.contracts)
			} else {
				statement.bindNull(156)
				statement.bindNull(157)
				statement.bindNull(158)
				statement.bindNull(159)
				statement.bindNull(160)
				statement.bindNull(161)
				statement.bindNull(162)
				statement.bindNull(163)
				statement.bindNull(164)
				statement.bindNull(165)
				statement.bindNull(166)
				statement.bindNull(167)
			}
			// newThread requires all four strings and its author, so 168 to 174 are either fully
			// bound or fully NULL, apart from an id-less author at 172.
			val _tmpNewThread: FeedActOptionsSystemNewThread? = _tmpSystem.newThread
			if (_tmpNewThread != null) {
				statement.bindString(168, _tmpNewThread.id)
				statement.bindString(169, _tmpNewThread.name)
				statement.bindString(170, _tmpNewThread.actId)
				statement.bindString(171, _tmpNewThread.topicId)
				val _tmpAuthor_12: FeedAuthor = _tmpNewThread.author
				if (_tmpAuthor_12.id == null) {
					statement.bindNull(172)
				} else {
					statement.bindString(172, _tmpAuthor_12.id)
				}
				statement.bindString(173, _tmpAuthor_12.name)
				statement.bindString(174, dao.__FeedAuthorType_enumToString(_tmpAuthor_12.type))
			} else {
				statement.bindNull(168)
				statement.bindNull(169)
				statement.bindNull(170)
				statement.bindNull(171)
				statement.bindNull(172)
				statement.bindNull(173)
				statement.bindNull(174)
			}
			// threadRenamed has no author and no status, only four required strings, in columns
			// 175 to 178.
			val _tmpThreadRenamed: FeedActOptionsSystemThreadRenamed? = _tmpSystem.threadRenamed
			if (_tmpThreadRenamed != null) {
				statement.bindString(175, _tmpThreadRenamed.id)
				statement.bindString(176, _tmpThreadRenamed.name)
				statement.bindString(177, _tmpThreadRenamed.actId)
				statement.bindString(178, _tmpThreadRenamed.topicId)
			} else {
				statement.bindNull(175)
				statement.bindNull(176)
				statement.bindNull(177)
				statement.bindNull(178)
			}
			// threadClosed converts its status with the evaluation-request status converter, the
			// same one used at column 260.
			val _tmpThreadClosed: FeedActOptionsSystemThreadClosed? = _tmpSystem.threadClosed
			if (_tmpThreadClosed != null) {
				statement.bindString(179, _tmpThreadClosed.id)
				statement.bindString(180, _tmpThreadClosed.name)
				statement.bindString(181, _tmpThreadClosed.actId)
				statement.bindString(182, _tmpThreadClosed.topicId)
				val _tmp_90: String = dao.__FeedActOptionsEvaluationRequestStatus_enumToString(_tmpThreadClosed.status)
				statement.bindString(183, _tmp_90)
				val _tmpAuthor_13: FeedAuthor = _tmpThreadClosed.author
				if (_tmpAuthor_13.id == null) {
					statement.bindNull(184)
				} else {
					statement.bindString(184, _tmpAuthor_13.id)
				}
				statement.bindString(185, _tmpAuthor_13.name)
				statement.bindString(186, dao.__FeedAuthorType_enumToString(_tmpAuthor_13.type))
			} else {
				statement.bindNull(179)
				statement.bindNull(180)
				statement.bindNull(181)
				statement.bindNull(182)
				statement.bindNull(183)
				statement.bindNull(184)
				statement.bindNull(185)
				statement.bindNull(186)
			}
		} else {
			// With no system, each of its 145 columns, 42 to 186, is nulled one by one. Adding a
			// system sub-group means adding its columns both to its own null branch and to this
			// list.
			statement.bindNull(42)
			statement.bindNull(43)
			statement.bindNull(44)
			statement.bindNull(45)
			statement.bindNull(46)
			statement.bindNull(47)
			statement.bindNull(48)
			statement.bindNull(49)
			statement.bindNull(50)
			statement.bindNull(51)
			statement.bindNull(52)
			statement.bindNull(53)
			statement.bindNull(54)
			statement.bindNull(55)
			statement.bindNull(56)
			statement.bindNull(57)
			statement.bindNull(58)
			statement.bindNull(59)
			statement.bindNull(60)
			statement.bindNull(61)
			statement.bindNull(62)
			statement.bindNull(63)
			statement.bindNull(64)
			statement.bindNull(65)
			statement.bindNull(66)
			statement.bindNull(67)
			statement.bindNull(68)
			statement.bindNull(69)
			statement.bindNull(70)
			statement.bindNull(71)
			statement.bindNull(72)
			statement.bindNull(73)
			statement.bindNull(74)
			statement.bindNull(75)
			statement.bindNull(76)
			statement.bindNull(77)
			statement.bindNull(78)
			statement.bindNull(79)
			statement.bindNull(80)
			statement.bindNull(81)
			statement.bindNull(82)
			statement.bindNull(83)
			statement.bindNull(84)
			statement.bindNull(85)
			statement.bindNull(86)
			statement.bindNull(87)
			statement.bindNull(88)
			statement.bindNull(89)
			statement.bindNull(90)
			statement.bindNull(91)
			statement.bindNull(92)
			statement.bindNull(93)
			statement.bindNull(94)
			statement.bindNull(95)
			statement.bindNull(96)
			statement.bindNull(97)
			statement.bindNull(98)
			statement.bindNull(99)
			statement.bindNull(100)
			statement.bindNull(101)
			statement.bindNull(102)
			statement.bindNull(103)
			statement.bindNull(104)
			statement.bindNull(105)
			statement.bindNull(106)
			statement.bindNull(107)
			statement.bindNull(108)
			statement.bindNull(109)
			statement.bindNull(110)
			statement.bindNull(111)
			statement.bindNull(112)
			statement.bindNull(113)
			statement.bindNull(114)
			statement.bindNull(115)
			statement.bindNull(116)
			statement.bindNull(117)
			statement.bindNull(118)
			statement.bindNull(119)
			statement.bindNull(120)
			statement.bindNull(121)
			statement.bindNull(122)
			statement.bindNull(123)
			statement.bindNull(124)
			statement.bindNull(125)
			statement.bindNull(126)
			statement.bindNull(127)
			statement.bindNull(128)
			statement.bindNull(129)
			statement.bindNull(130)
			statement.bindNull(131)
			statement.bindNull(132)
			statement.bindNull(133)
			statement.bindNull(134)
			statement.bindNull(135)
			statement.bindNull(136)
			statement.bindNull(137)
			statement.bindNull(138)
			statement.bindNull(139)
			statement.bindNull(140)
			statement.bindNull(141)
			statement.bindNull(142)
			statement.bindNull(143)
			statement.bindNull(144)
			statement.bindNull(145)
			statement.bindNull(146)
			statement.bindNull(147)
			statement.bindNull(148)
			statement.bindNull(149)
			statement.bindNull(150)
			statement.bindNull(151)
			statement.bindNull(152)
			statement.bindNull(153)
			statement.bindNull(154)
			statement.bindNull(155)
			statement.bindNull(156)
			statement.bindNull(157)
			statement.bindNull(158)
			statement.bindNull(159)
			statement.bindNull(160)
			statement.bindNull(161)
			statement.bindNull(162)
			statement.bindNull(163)
			statement.bindNull(164)
			statement.bindNull(165)
			statement.bindNull(166)
			statement.bindNull(167)
			statement.bindNull(168)
			statement.bindNull(169)
			statement.bindNull(170)
			statement.bindNull(171)
			statement.bindNull(172)
			statement.bindNull(173)
			statement.bindNull(174)
			statement.bindNull(175)
			statement.bindNull(176)
			statement.bindNull(177)
			statement.bindNull(178)
			statement.bindNull(179)
			statement.bindNull(180)
			statement.bindNull(181)
			statement.bindNull(182)
			statement.bindNull(183)
			statement.bindNull(184)
			statement.bindNull(185)
			statement.bindNull(186)
		}
		// email requires subject, from, to and an agent. Only the agent id at 190 can be NULL
		// while the email exists.
		val _tmpEmail: FeedActOptionsEmail? = entity.email
		if (_tmpEmail != null) {
			statement.bindString(187, _tmpEmail.subject)
			statement.bindString(188, _tmpEmail.from)
			statement.bindString(189, _tmpEmail.to)
			val _tmpAgent_2: FeedAuthor = _tmpEmail.agent
			if (_tmpAgent_2.id == null) {
				statement.bindNull(190)
			} else {
				statement.bindString(190, _tmpAgent_2.id)
			}
			statement.bindString(191, _tmpAgent_2.name)
			statement.bindString(192, dao.__FeedAuthorType_enumToString(_tmpAgent_2.type))
		} else {
			statement.bindNull(187)
			statement.bindNull(188)
			statement.bindNull(189)
			statement.bindNull(190)
			statement.bindNull(191)
			statement.bindNull(192)
		}
		// This top-level assignment request is a different type from the system-level one at
		// 69-72. It adds a date, text and performer, and it nests an optional assignment at 200 to
		// 206.
		val _tmpAssignmentRequest_1: FeedActOptionsAssignmentRequest? = entity.assignmentRequest
		if (_tmpAssignmentRequest_1 != null) {
			val _tmp_95: Long? = DateConverter.fromDate(_tmpAssignmentRequest_1.date)
			if (_tmp_95 == null) {
				statement.bindNull(193)
			} else {
				statement.bindLong(193, _tmp_95)
			}
			statement.bindString(194, _tmpAssignmentRequest_1.text)
			val _tmp_96: String = dao.__FeedAssignmentRequestStatus_enumToString(_tmpAssignmentRequest_1.status)
			statement.bindString(195, _tmp_96)
			statement.bindString(196, _tmpAssignmentRequest_1.reason)
			val _tmpPerformer: FeedAuthor = _tmpAssignmentRequest_1.performer
			if (_tmpPerformer.id == null) {
				statement.bindNull(197)
			} else {
				statement.bindString(197, _tmpPerformer.id)
			}
			statement.bindString(198, _tmpPerformer.name)
			statement.bindString(199, dao.__FeedAuthorType_enumToString(_tmpPerformer.type))
			// The nested assignment writes approved and declined as two independent 1/0 flags, so
			// both columns can hold 1 or both 0.
			val _tmpAssignment_1: ActOptionsAssignmentRequestAssignment? = _tmpAssignmentRequest_1.assignment
			if (_tmpAssignment_1 != null) {
				statement.bindString(200, _tmpAssignment_1.id)
				statement.bindString(201, _tmpAssignment_1.topicId)
				statement.bindString(202, _tmpAssignment_1.number)
				val _tmp_99: Long? = DateConverter.fromDate(_tmpAssignment_1.date)
				if (_tmp_99 == null) {
					statement.bindNull(203)
				} else {
					statement.bindLong(203, _tmp_99)
				}
				val _tmp_100: String = dao.__AssignmentStatus_enumToString(_tmpAssignment_1.status)
				statement.bindString(204, _tmp_100)
				val _tmp_101: Int = if (_tmpAssignment_1.approved) 1 else 0
				statement.bindLong(205, _tmp_101.toLong())
				val _tmp_102: Int = if (_tmpAssignment_1.declined) 1 else 0
				statement.bindLong(206, _tmp_102.toLong())
			} else {
				// Nested assignment missing: only 200 to 206 are nulled, and the request's own
				// columns 193 to 199 keep their values.
				statement.bindNull(200)
				statement.bindNull(201)
				statement.bindNull(202)
				statement.bindNull(203)
				statement.bindNull(204)
				statement.bindNull(205)
				statement.bindNull(206)
			}
		} else {
			// Request missing: all fourteen columns, including the nested assignment's, are
			// nulled.
			statement.bindNull(193)
			statement.bindNull(194)
			statement.bindNull(195)
			statement.bindNull(196)
			statement.bindNull(197)
			statement.bindNull(198)
			statement.bindNull(199)
			statement.bindNull(200)
			statement.bindNull(201)
			statement.bindNull(202)
			statement.bindNull(203)
			statement.bindNull(204)
			statement.bindNull(205)
			statement.bindNull(206)
		}
		// The top-level assignment spans twenty columns, 207 to 226. statusDate, services,
		// servicesDate and the canceler are optional. The initiator and the source are required,
		// so 222, 223, 224 and 226 are filled whenever the assignment exists.
		val _tmpAssignment_2: FeedActOptionsAssignment? = entity.assignment
		if (_tmpAssignment_2 != null) {
			val _tmp_103: Long? = DateConverter.fromDate(_tmpAssignment_2.date)
			if (_tmp_103 == null) {
				statement.bindNull(207)
			} else {
				statement.bindLong(207, _tmp_103)
			}
			statement.bindString(208, _tmpAssignment_2.number)
			val _tmp_104: String = dao.__AssignmentStatus_enumToString(_tmpAssignment_2.status)
			statement.bindString(209, _tmp_104)
			val _tmp_105: Long? = DateConverter.fromDate(_tmpAssignment_2.statusDate)
			if (_tmp_105 == null) {
				statement.bindNull(210)
			} else {
				statement.bindLong(210, _tmp_105)
			}
			val _tmp_106: String = dao.__FeedActOptionsAssignmentInitiatorRole_enumToString(_tmpAssignment_2.role)
			statement.bindString(211, _tmp_106)
			statement.bindString(212, _tmpAssignment_2.reason)
			statement.bindDouble(213, _tmpAssignment_2.sum)
			val _tmp_107: Int = if (_tmpAssignment_2.approved) 1 else 0
			statement.bindLong(214, _tmp_107.toLong())
			val _tmp_108: Int = if (_tmpAssignment_2.declined) 1 else 0
			statement.bindLong(215, _tmp_108.toLong())
			// services is a nullable String bound as it is. Column 216 is NULL when no services
			// are recorded.
			val _tmpServices: kotlin.String? = _tmpAssignment_2.services
			if (_tmpServices == null) {
				statement.bindNull(216)
			} else {
				statement.bindString(216, _tmpServices)
			}
			val _tmp_109: Long? = DateConverter.fromDate(_tmpAssignment_2.servicesDate)
			if (_tmp_109 == null) {
				statement.bindNull(217)
			} else {
				statement.bindLong(217, _tmp_109)
			}
			// The canceler is optional here, so a not-cancelled assignment writes NULL into 218 to
			// 220. The system assignment instead always carries a canceler.
			val _tmpCanceler_1: FeedAuthor? = _tmpAssignment_2.canceler
			if (_tmpCanceler_1 != null) {
				if (_tmpCanceler_1.id == null) {
					statement.bindNull(218)
				} else {
					statement.bindString(218, _tmpCanceler_1.id)
				}
				statement.bindString(219, _tmpCanceler_1.name)
				statement.bindString(220, dao.__FeedAuthorType_enumToString(_tmpCanceler_1.type))
			} else {
				statement.bindNull(218)
				statement.bindNull(219)
				statement.bindNull(220)
			}
			val _tmpInitiator: FeedAuthor = _tmpAssignment_2.initiator
			if (_tmpInitiator.id == null) {
				statement.bindNull(221)
			} else {
				statement.bindString(221, _tmpInitiator.id)
			}
			statement.bindString(222, _tmpInitiator.name)
			statement.bindString(223, dao.__FeedAuthorType_enumToString(_tmpInitiator.type))
			// source is required and flattened into three columns. Its date may be NULL, and its
			// type goes through the assignment source converter.
			val _tmpSource: FeedActOptionsAssignmentSource = _tmpAssignment_2.source
			statement.bindString(224, _tmpSource.id)
			val _tmp_114: Long? = DateConverter.fromDate(_tmpSource.date)
			if (_tmp_114 == null) {
				statement.bindNull(225)
			} else {
				statement.bindLong(225, _tmp_114)
			}
			val _tmp_115: String = dao.__FeedActOptionsAssignmentSourceType_enumToString(_tmpSource.type)
			statement.bindString(226, _tmp_115)
		} else {
			// Missing assignment: columns 207 to 226 are nulled.
			statement.bindNull(207)
			statement.bindNull(208)
			statement.bindNull(209)
			statement.bindNull(210)
			statement.bindNull(211)
			statement.bindNull(212)
			statement.bindNull(213)
			statement.bindNull(214)
			statement.bindNull(215)
			statement.bindNull(216)
			statement.bindNull(217)
			statement.bindNull(218)
			statement.bindNull(219)
			statement.bindNull(220)
			statement.bindNull(221)
			statement.bindNull(222)
			statement.bindNull(223)
			statement.bindNull(224)
			statement.bindNull(225)
			statement.bindNull(226)
		}
		// A phone call writes missed as 1/0 and duration as an integer. The from and to contacts
		// are both required, each as a number plus an author: from at 229 to 232 and to at 233 to
		// 236.
		val _tmpPhonecall: FeedActOptionsPhonecall? = entity.phonecall
		if (_tmpPhonecall != null) {
			val _tmp_116: Int = if (_tmpPhonecall.missed) 1 else 0
			statement.bindLong(227, _tmp_116.toLong())
			statement.bindLong(228, _tmpPhonecall.duration.toLong())
			val _tmpFrom: FeedActOptionsPhonecallContact = _tmpPhonecall.from
			statement.bindString(229, _tmpFrom.number)
			val _tmpAuthor_14: FeedAuthor = _tmpFrom.author
			if (_tmpAuthor_14.id == null) {
				statement.bindNull(230)
			} else {
				statement.bindString(230, _tmpAuthor_14.id)
			}
			statement.bindString(231, _tmpAuthor_14.name)
			statement.bindString(232, dao.__FeedAuthorType_enumToString(_tmpAuthor_14.type))
			val _tmpTo_2: FeedActOptionsPhonecallContact = _tmpPhonecall.to
			statement.bindString(233, _tmpTo_2.number)
			val _tmpAuthor_15: FeedAuthor = _tmpTo_2.author
			if (_tmpAuthor_15.id == null) {
				statement.bindNull(234)
			} else {
				statement.bindString(234, _tmpAuthor_15.id)
			}
			statement.bindString(235, _tmpAuthor_15.name)
			statement.bindString(236, dao.__FeedAuthorType_enumToString(_tmpAuthor_15.type))
		} else {
			// Missing phone call: its ten columns are nulled.
			statement.bindNull(227)
			statement.bindNull(228)
			statement.bindNull(229)
			statement.bindNull(230)
			statement.bindNull(231)
			statement.bindNull(232)
			statement.bindNull(233)
			statement.bindNull(234)
			statement.bindNull(235)
			statement.bindNull(236)
		}
		val _tmpDocument: FeedActOptionsDocument? = entity.document
		if (_tmpDocument != null) {
			// The document type is required, so column 237 is NULL only when there is no document.
			// The onetime, contract, invoice and journal blocks below are each optional and
			// independent.
			val _tmp_121: String = dao.__FeedActOptionsDocumentType_enumToString(_tmpDocument.type)
			statement.bindString(237, _tmp_121)
			val _tmpOnetime: FeedActOptionsDocumentOnetime? = _tmpDocument.onetime
			// onetime writes status, sum as a REAL and services as text, 238 to 240. All three are
			// required once onetime exists.
			if (_tmpOnetime != null) {
				val _tmp_122: String = dao.__FeedActOptionsDocumentOnetimeStatus_enumToString(_tmpOnetime.status)
				statement.bindString(238, _tmp_122)
				statement.bindDouble(239, _tmpOnetime.sum)
				statement.bindString(240, _tmpOnetime.services)
			} else {
				statement.bindNull(238)
				statement.bindNull(239)
				statement.bindNull(240)
			}
			val _tmpContract: FeedActOptionsDocumentContract? = _tmpDocument.contract
			// A contract requires both tariff and margin, so 241 to 244 are always filled for a
			// contract. Only the margin date at 245 can be NULL.
			if (_tmpContract != null) {
				val _tmp_123: String = dao.__FeedActOptionsDocumentContractState_enumToString(_tmpContract.state)
				statement.bindString(241, _tmp_123)
				val _tmpTariff: TariffId = _tmpContract.tariff
				statement.bindString(242, _tmpTariff.key)
				statement.bindString(243, _tmpTariff.name)
				val _tmpMargin: FeedActOptionsDocumentContractMargin = _tmpContract.margin
				statement.bindDouble(244, _tmpMargin.sum)
				val _tmp_124: Long? = DateConverter.fromDate(_tmpMargin.date)
				if (_tmp_124 == null) {
					statement.bindNull(245)
				} else {
					statement.bindLong(245, _tmp_124)
				}
			} else {
				statement.bindNull(241)
				statement.bindNull(242)
				statement.bindNull(243)
				statement.bindNull(244)
				statement.bindNull(245)
			}
			val _tmpInvoice: FeedActOptionsDocumentInvoice? = _tmpDocument.invoice
			// The invoice requires status and sum. Its due date at 248 is the only column that may
			// be NULL.
			if (_tmpInvoice != null) {
				val _tmp_125: String = dao.__FeedActOptionsDocumentInvoiceStatus_enumToString(_tmpInvoice.status)
				statement.bindString(246, _tmp_125)
				statement.bindDouble(247, _tmpInvoice.sum)
				val _tmp_126: Long? = DateConverter.fromDate(_tmpInvoice.dueDate)
				if (_tmp_126 == null) {
					statement.bindNull(248)
				} else {
					statement.bindLong(248, _tmp_126)
				}
			} else {
				statement.bindNull(246)
				statement.bindNull(247)
				statement.bindNull(248)
			}
			val _tmpJournal_1: FeedActOptionsDocumentJournal? = _tmpDocument.journal
			// The document journal has fewer fields than the system journal: there is no actId,
			// topicId or auto-agree data. Its approval uses the same
			// FeedActOptionsSystemJournalApproval type, written at 254 to 257.
			if (_tmpJournal_1 != null) {
				statement.bindString(249, _tmpJournal_1.id)
				val _tmp_127: Long? = DateConverter.fromDate(_tmpJournal_1.period)
				if (_tmp_127 == null) {
					statement.bindNull(250)
				} else {
					statement.bindLong(250, _tmp_127)
				}
				val _tmp_128: Int = if (_tmpJournal_1.approved) 1 else 0
				statement.bindLong(251, _tmp_128.toLong())
				statement.bindDouble(252, _tmpJournal_1.sum)
				val _tmpStatus_2: FeedActJournalStatus? = _tmpJournal_1.status
				if (_tmpStatus_2 == null) {
					statement.bindNull(253)
				} else {
					val _tmp_129: String = dao.__FeedActJournalStatus_enumToString(_tmpStatus_2)
					statement.bindString(253, _tmp_129)
				}
				val _tmpApproval_4: FeedActOptionsSystemJournalApproval? = _tmpJournal_1.approval
				if (_tmpApproval_4 != null) {
					val _tmpDate_2: Date? = _tmpApproval_4.date
					val _tmp_130: Long? = DateConverter.fromDate(_tmpDate_2)
					if (_tmp_130 == null) {
						statement.bindNull(254)
					} else {
						statement.bindLong(254, _tmp_130)
					}
					val _tmpAuthor_16: FeedAuthor = _tmpApproval_4.author
					if (_tmpAuthor_16.id == null) {
						statement.bindNull(255)
					} else {
						statement.bindString(255, _tmpAuthor_16.id)
					}
					statement.bindString(256, _tmpAuthor_16.name)
					statement.bindString(257, dao.__FeedAuthorType_enumToString(_tmpAuthor_16.type))
				} else {
					statement.bindNull(254)
					statement.bindNull(255)
					statement.bindNull(256)
					statement.bindNull(257)
				}
			} else {
				statement.bindNull(249)
				statement.bindNull(250)
				statement.bindNull(251)
				statement.bindNull(252)
				statement.bindNull(253)
				statement.bindNull(254)
				statement.bindNull(255)
				statement.bindNull(256)
				statement.bindNull(257)
			}
		} else {
			// Missing document: its type and all four sub-blocks, 237 to 257, are nulled.
			statement.bindNull(237)
			statement.bindNull(238)
			statement.bindNull(239)
			statement.bindNull(240)
			statement.bindNull(241)
			statement.bindNull(242)
			statement.bindNull(243)
			statement.bindNull(244)
			statement.bindNull(245)
			statement.bindNull(246)
			statement.bindNull(247)
			statement.bindNull(248)
			statement.bindNull(249)
			statement.bindNull(250)
			statement.bindNull(251)
			statement.bindNull(252)
			statement.bindNull(253)
			statement.bindNull(254)
			statement.bindNull(255)
			statement.bindNull(256)
			statement.bindNull(257)
		}
		val _tmpEvaluationRequest: FeedActOptionsEvaluationRequest? = entity.evaluationRequest
		if (_tmpEvaluationRequest != null) {
			// thread, threadName, status and the result flag are required. The date, comment and
			// author may leave 261 and 263 to 266 NULL.
			statement.bindString(258, _tmpEvaluationRequest.thread)
			statement.bindString(259, _tmpEvaluationRequest.threadName)
			val _tmp_133: String = dao.__FeedActOptionsEvaluationRequestStatus_enumToString(_tmpEvaluationRequest.status)
			statement.bindString(260, _tmp_133)
			val _tmp_134: Long? = DateConverter.fromDate(_tmpEvaluationRequest.date)
			if (_tmp_134 == null) {
				statement.bindNull(261)
			} else {
				statement.bindLong(261, _tmp_134)
			}
			// result is a required Boolean, so column 262 holds 1 or 0 whenever an evaluation
			// request exists.
			val _tmp_135: Int = if (_tmpEvaluationRequest.result) 1 else 0
			statement.bindLong(262, _tmp_135.toLong())
			val _tmpComment: kotlin.String? = _tmpEvaluationRequest.comment
			if (_tmpComment == null) {
				statement.bindNull(263)
			} else {
				statement.bindString(263, _tmpComment)
			}
			// The evaluation author is optional, and so are the thread author and the quote
			// recipient. NULL in 265 means there is no author.
			val _tmpAuthor_17: FeedAuthor? = _tmpEvaluationRequest.author
			if (_tmpAuthor_17 != null) {
				if (_tmpAuthor_17.id == null) {
					statement.bindNull(264)
				} else {
					statement.bindString(264, _tmpAuthor_17.id)
				}
				statement.bindString(265, _tmpAuthor_17.name)
				statement.bindString(266, dao.__FeedAuthorType_enumToString(_tmpAuthor_17.type))
			} else {
				statement.bindNull(264)
				statement.bindNull(265)
				statement.bindNull(266)
			}
		} else {
			// Missing evaluation request: its nine columns are nulled.
			statement.bindNull(258)
			statement.bindNull(259)
			statement.bindNull(260)
			statement.bindNull(261)
			statement.bindNull(262)
			statement.bindNull(263)
			statement.bindNull(264)
			statement.bindNull(265)
			statement.bindNull(266)
		}
		val _tmpThread: FeedThread? = entity.thread
		// The embedded thread fills thirty columns, 267 to 296. id, name and organizationId and
		// the archived and closed flags are required. Everything else, including both unread
		// states and the last message, is optional.
		if (_tmpThread != null) {
			statement.bindString(267, _tmpThread.id)
			statement.bindString(268, _tmpThread.name)
			statement.bindString(269, _tmpThread.organizationId)
			val _tmp_138: Int = if (_tmpThread.archived) 1 else 0
			statement.bindLong(270, _tmp_138.toLong())
			val _tmp_139: Int = if (_tmpThread.closed) 1 else 0
			statement.bindLong(271, _tmp_139.toLong())
			val _tmp_140: Long? = DateConverter.fromDate(_tmpThread.date)
			if (_tmp_140 == null) {
				statement.bindNull(272)
			} else {
				statement.bindLong(272, _tmp_140)
			}
			// actId and topicId are nullable Strings and map to NULL separately.
			val _tmpActId: kotlin.String? = _tmpThread.actId
			if (_tmpActId == null) {
				statement.bindNull(273)
			} else {
				statement.bindString(273, _tmpActId)
			}
			val _tmpTopicId: kotlin.String? = _tmpThread.topicId
			if (_tmpTopicId == null) {
				statement.bindNull(274)
			} else {
				statement.bindString(274, _tmpTopicId)
			}
			// daysToArchive and messages are nullable Ints: null binds NULL, while a real 0 binds
			// 0.
			val _tmpDaysToArchive: Int? = _tmpThread.daysToArchive
			if (_tmpDaysToArchive == null) {
				statement.bindNull(275)
			} else {
				statement.bindLong(275, _tmpDaysToArchive.toLong())
			}
			val _tmpMessages: Int? = _tmpThread.messages
			if (_tmpMessages == null) {
				statement.bindNull(276)
			} else {
				statement.bindLong(276, _tmpMessages.toLong())
			}
			val _tmpAuthor_18: FeedAuthor? = _tmpThread.author
			if (_tmpAuthor_18 != null) {
				if (_tmpAuthor_18.id == null) {
					statement.bindNull(277)
				} else {
					statement.bindString(277, _tmpAuthor_18.id)
				}
				statement.bindString(278, _tmpAuthor_18.name)
				statement.bindString(279, dao.__FeedAuthorType_enumToString(_tmpAuthor_18.type))
			} else {
				statement.bindNull(277)
				statement.bindNull(278)
				statement.bindNull(279)
			}
			val _tmpUserUnreadState: FeedUnreadState? = _tmpThread.userUnreadState
			// The user unread state requires its timestamp, count and mentioned values, while
			// firstUnreadId and the date are optional. The outsourcer state below uses the same
			// five-column layout, five columns higher (285-289).
			if (_tmpUserUnreadState != null) {
				val _tmpFirstUnreadId: kotlin.String? = _tmpUserUnreadState.firstUnreadId
				if (_tmpFirstUnreadId == null) {
					statement.bindNull(280)
				} else {
					statement.bindString(280, _tmpFirstUnreadId)
				}
				statement.bindLong(281, _tmpUserUnreadState.firstUnreadTimestamp)
				val _tmp_143: Long? = DateConverter.fromDate(_tmpUserUnreadState.firstUnreadDate)
				if (_tmp_143 == null) {
					statement.bindNull(282)
				} else {
					statement.bindLong(282, _tmp_143)
				}
				val _tmpCount: Int = _tmpUserUnreadState.count
				statement.bindLong(283, _tmpCount.toLong())
				val _tmpMentioned: Int = _tmpUserUnreadState.mentioned
				statement.bindLong(284, _tmpMentioned.toLong())
			} else {
				// With no user unread state, count and mentioned become NULL rather than 0, so
				// NULL here means there is no state, not zero unread messages.
				statement.bindNull(280)
				statement.bindNull(281)
				statement.bindNull(282)
				statement.bindNull(283)
				statement.bindNull(284)
			}
			val _tmpOutsourcerUnreadState: FeedUnreadState? = _tmpThread.outsourcerUnreadState
			// Same fields as the user unread state, read from the outsourcer state into 285 to
			// 289.
			if (_tmpOutsourcerUnreadState != null) {
				val _tmpFirstUnreadId_1: kotlin.String? = _tmpOutsourcerUnreadState.firstUnreadId
				if (_tmpFirstUnreadId_1 == null) {
					statement.bindNull(285)
				} else {
					statement.bindString(285, _tmpFirstUnreadId_1)
				}
				statement.bindLong(286, _tmpOutsourcerUnreadState.firstUnreadTimestamp)
				val _tmp_144: Long? = DateConverter.fromDate(_tmpOutsourcerUnreadState.firstUnreadDate)
				if (_tmp_144 == null) {
					statement.bindNull(287)
				} else {
					statement.bindLong(287, _tmp_144)
				}
				val _tmpCount_1: Int = _tmpOutsourcerUnreadState.count
				statement.bindLong(288, _tmpCount_1.toLong())
				val _tmpMentioned_1: Int = _tmpOutsourcerUnreadState.mentioned
				statement.bindLong(289, _tmpMentioned_1.toLong())
			} else {
				statement.bindNull(285)
				statement.bindNull(286)
				statement.bindNull(287)
				statement.bindNull(288)
				statement.bindNull(289)
			}
			val _tmpLast: FeedThreadStateLast? = _tmpThread.last
			// last requires id, timestamp, text and author, so only its date at 291 and the author
			// id at 294 can be NULL when it is present.
			if (_tmpLast != null) {
				statement.bindString(290, _tmpLast.id)
				val _tmp_145: Long? = DateConverter.fromDate(_tmpLast.date)
				if (_tmp_145 == null) {
					statement.bindNull(291)
				} else {
					statement.bindLong(291, _tmp_145)
				}
				statement.bindLong(292, _tmpLast.timestamp)
				statement.bindString(293, _tmpLast.text)
				val _tmpAuthor_19: FeedAuthor = _tmpLast.author
				if (_tmpAuthor_19.id == null) {
					statement.bindNull(294)
				} else {
					statement.bindString(294, _tmpAuthor_19.id)
				}
				statement.bindString(295, _tmpAuthor_19.name)
				// 296 is the last SET parameter. bind writes the WHERE id at the next index.
				statement.bindString(296, dao.__FeedAuthorType_enumToString(_tmpAuthor_19.type))
			} else {
				statement.bindNull(290)
				statement.bindNull(291)
				statement.bindNull(292)
				statement.bindNull(293)
				statement.bindNull(294)
				statement.bindNull(295)
				statement.bindNull(296)
			}
		} else {
			// Missing thread: all thirty thread columns, including both unread states and last,
			// are nulled.
			statement.bindNull(267)
			statement.bindNull(268)
			statement.bindNull(269)
			statement.bindNull(270)
			statement.bindNull(271)
			statement.bindNull(272)
			statement.bindNull(273)
			statement.bindNull(274)
			statement.bindNull(275)
			statement.bindNull(276)
			statement.bindNull(277)
			statement.bindNull(278)
			statement.bindNull(279)
			statement.bindNull(280)
			statement.bindNull(281)
			statement.bindNull(282)
			statement.bindNull(283)
			statement.bindNull(284)
			statement.bindNull(285)
			statement.bindNull(286)
			statement.bindNull(287)
			statement.bindNull(288)
			statement.bindNull(289)
			statement.bindNull(290)
			statement.bindNull(291)
			statement.bindNull(292)
			statement.bindNull(293)
			statement.bindNull(294)
			statement.bindNull(295)
			statement.bindNull(296)
		}
	}

}
