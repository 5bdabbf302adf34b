package com.evtera.application.android.cabinet.persistence.room;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.evtera.application.android.cabinet.persistence.room.dao.*;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database CabinetDatabase declares: its tables, as the DAO implementations read and write
 * them, and one implementation per DAO getter.
 */
public final class CabinetDatabase_Impl extends CabinetDatabase {
  private volatile OrganizationDao _organizationsDao;
  private volatile FeedActDao _feedActDao;
  private volatile FeedThreadDao _feedThreadDao;
  private volatile FeedMovedDao _feedMovedDao;
  private volatile FeedChatDao _feedChatDao;
  private volatile FeedTopicDao _feedTopicDao;
  private volatile FeedFileJoinDao _feedFileJoinDao;
  private volatile FeedLastFileJoinDao _feedLastFileJoinDao;
  private volatile FeedAgentDao _feedAgentDao;
  private volatile ChatDao _chatDao;
  private volatile MessageDao _messageDao;
  private volatile FileDao _fileDao;
  private volatile FileJoinDao _fileJoinDao;
  private volatile ResponsibleDao _responsibleDao;
  private volatile ClosingDocClientsDao _closingDocDao;
  private volatile ClosingDocContractDao _closingDocContractDao;
  private volatile ClosingDebitsHistoryDao _closingDebitsHistoryDao;
  private volatile ClosingDebitsDocDao _closingDebitsDocDao;
  private volatile ClosingDebitsDetailDao _closingDebitsDetailDao;
  private volatile ClosingDebitBatchItemDao _closingDebitBatchItemDao;
  private volatile StatementDao _statementDao;
  private volatile CalendarTaskDao _calendarTaskDao;
  private volatile CalendarTaskHistoryDao _calendarTaskHistoryDao;
  private volatile CalendarDataDao _calendarDataDao;
  private volatile CalendarTaskReminderDao _calendarTaskReminderDao;
  private volatile NotificationSuspensionDao _notificationSuspensionDao;
  private volatile ChatStateDao _chatStateDao;
  private volatile ParticipantsDao _participantsDao;
  private volatile OrganizationUsersDao _organizationUsersDao;
  private volatile AccountingUnitDao _accountingUnitDao;
  private volatile AccountingClientDao _accountingClientDao;
  private volatile AccountingOrganizationDao _accountingOrganizationDao;
  private volatile AccountingOrganizationShippingDao _accountingOrganizationShippingDao;
  private volatile AccountingOrganizationStoreDao _accountingOrganizationStoreDao;
  private volatile OrganizationOfferDao _organizationOfferDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `closing_debit_batch` (`debit_id`, `sum`, `paid`, `contract_id`, `client_id`, PRIMARY KEY(`debit_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `responsible` (`user_id`, `organization_id`, `name`, `type`, `email`, `phone`, `outsourcer`, `avatar_uri`, PRIMARY KEY(`user_id`, `organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `debt_closing` (`id`, `name`, `position`, `organization_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_agent` (`id`, `name`, `phone`, `email`, `position`, `avatar_url`, `organization_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id`, `name`, `outsourcer`, `inn`, `is_selected`, `zone`, `debt_sum`, `debt_show`, `unread`, `mentioned`, `approve_contract`, `approve_journal`, `feed_mode`, `default_topic_id`, `contract_status`, `contract_tariff`, `contract_date`, `contract_isOffer`, `contract_margin`, `contract_hasPayment`, `businessform_key`, `businessform_name`, `taxation_key`, `taxation_name`, `taxation_full`, `ad_info_adName`, `ad_info_address`, `ad_info_city`, `ad_info_region`, `ad_info_phone`, `ad_info_email`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_chat` (`organization_id`, `history_id`, PRIMARY KEY(`organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `organization_offer` (`id`, `contract_step`, `invoice_step`, `payment_step`, `invoice_date`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_last_file_join` (`feed_id`, `last_file_id`, PRIMARY KEY(`feed_id`, `last_file_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_data` (`date`, `assignment`, `my`, `outsourcer`, `organization_id`, PRIMARY KEY(`date`, `organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_suspension` (`organization_id`, `date`, `reason`, `status`, PRIMARY KEY(`organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_user` (`id`, `serviceId`, `name`, `position`, `side`, `service`, `avatar`, `avatarPreview`, `edit`, `isMe`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_state` (`organization_id`, `feed_mode`, `default_topic_id`, `is_need_clear_cache`, `is_need_open_tutorial`, `is_need_refresh_screen_topics`, `is_selected_organization_id`, PRIMARY KEY(`organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `debt_closing_contract` (`id`, `presentation`, `overdue`, `debits`, `done`, `postponed`, `position`, `debt_closing_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar` (`id`, `organization_id`, `number`, `date`, `deadline`, `status`, `section`, `group`, `content`, `sum`, `type_id`, `type_name`, `reminder_date`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `debt_closing_debit` (`id`, `sum`, `remaining`, `date`, `overdue`, `status`, `suspension_date`, `submission_date`, `contract_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_history` (`id`, `calendar_task_id`, `date`, `status`, `description`, `act_id`, `act_topic_id`, `act_topic_name`, `user_id`, `user_name`, `user_type`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`organization_id`, `history_id`, `full_loaded`, `chat_unread_stateorganizationId`, `chat_unread_statecount`, `chat_unread_statefirst_unread_messageid`, `chat_unread_statefirst_unread_messagelocalId`, `chat_unread_statefirst_unread_messagedate`, `chat_unread_statefirst_unread_messagesortCode`, `chat_unread_statelast_read_messageid`, `chat_unread_statelast_read_messagelocalId`, `chat_unread_statelast_read_messagedate`, `chat_unread_statelast_read_messagesortCode`, `outsourcer_unread_stateorganization_id`, `outsourcer_unread_statelast_read_messageid`, `outsourcer_unread_statelast_read_messagelocalId`, `outsourcer_unread_statelast_read_messagedate`, `outsourcer_unread_statelast_read_messagesortCode`, `start_unread_section_messageid`, `start_unread_section_messagelocalId`, `start_unread_section_messagedate`, `start_unread_section_messagesortCode`, PRIMARY KEY(`organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_participants` (`user_id`, `name`, `position`, `chatSide`, `email`, `phone`, `avatar`, `organization_id`, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_file_join` (`feed_id`, `file_id`, PRIMARY KEY(`feed_id`, `file_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_reminder` (`id`, `calendar_task_id`, `name`, `value`, `sent`, `sent_date`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_file_join` (`message_id`, `file_id`, PRIMARY KEY(`message_id`, `file_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id`, `uri`, `name`, `topicId`, `threadId`, `extension`, `size`, `mime_type`, `local_uri`, `date`, `owner`, `previewuri`, `previewwidth`, `previewheight`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_moved` (`id`, `topicId`, `date`, `current_feed_id`, `type`, `author_id`, `author_name`, `author_type`, PRIMARY KEY(`id`, `current_feed_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id`, `local_id`, `code`, `side`, `author`, `user_id`, `organization_id`, `date`, `text`, `type`, `edited`, `has_gap_after`, `has_gap_before`, `is_local`, `message_send_status`, `approval_status`, `approval_date`, `approval_author`, `approval_user_id`, `communicationparticipants`, `communicationdate`, `instructionauthor`, `instructioncost`, `instructiondate`, `journalid`, `journaldate`, `journalapproved`, `journalsum`, `journalapprovalauthor`, `journalapprovaluserId`, `journalapprovaldate`, `quote_id`, `quote_localId`, `quote_type`, `quote_text`, `quote_date`, `quote_author`, `quote_user_id`, `quote_code`, `recognitionprocessing`, `recognitionready`, `recognitionerror`, `statement_file_status`, `statement_file_date`, `statement_file_author`, `statement_file_user_id`, `statement_file_accountid`, `statement_file_accountname`, `statement_file_accounticon`, `statement_file_accountnumber`, `suspension_request_status`, `suspension_request_date`, `suspension_request_author`, `suspension_request_user_id`, `suspension_request_reason`, `assignment_request_status`, `assignment_request_date`, `assignment_request_author`, `assignment_request_user_id`, `closing_file_status`, `closing_file_date`, `closing_file_author`, `closing_file_user_id`, `closing_file_reason`, `closing_file_clients_count`, `closing_file_contracts_count`, `closing_file_debits_id`, `closing_file_files_amount`, `closing_file_files_done`, `statement_nocashperiod_author`, `statement_nocashperiod_user_id`, `statement_nocashperiod_start`, `statement_nocashperiod_end`, `statement_nocashperiod_account_id`, `statement_nocashperiod_account_name`, `statement_nocashperiod_account_icon`, `statement_nocashperiod_account_number`, `closing_suspension_status`, `closing_suspension_date`, `closing_suspension_author`, `closing_suspension_user_id`, `closing_suspension_reason`, `closing_suspension_docs`, `closing_suspension_clients`, `closing_suspension_contracts`, PRIMARY KEY(`local_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounting_organization` (`id`, `organization_id`, `inn`, `name`, `prohibitionDate`, `debt`, `useShipping`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `closing_debit_history` (`id`, `status`, `date`, `suspension_date`, `debit_detail_id`, `author_id`, `author_name`, `author_avatarUrl`, `files_amount`, `files_done`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `closing_debit_detail` (`debit_detail_id`, `contract_id`, `client_id`, `comment`, `is_edited`, PRIMARY KEY(`debit_detail_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounting_client` (`id`, `group`, `name`, `inn`, `kpp`, `address`, `group_id`, `invoices`, `debt`, `ogrn_number`, `ogrn_date`, `director_position`, `director_surname`, `director_name`, `director_patronynic`, `main_contract_id`, `main_contract_group`, `main_contract_org_id`, `main_contract_client_id`, `main_contract_name`, `main_contract_number`, `main_contract_date`, `main_contract_type`, `main_contract_comment`, `main_contract_term`, `main_contract_group_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounting_organization_shipping_method` (`id`, `name`, `use_address`, `use_track_number`, `org_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounting_unit` (`id`, `shorthand`, `code`, `name`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `statement` (`id`, `organization_id`, `comment`, `correct_date`, `accountid`, `accountname`, `accounticon`, `accountnumber`, `periodtype`, `periodstart`, `periodend`, `periodmark`, `filesfile_status`, `filesreason`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounting_organization_store` (`id`, `name`, `main`, `org_id`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_act` (`id`, `organization_id`, `side`, `timestamp`, `date`, `type`, `header`, `content`, `topic_id`, `thread_id_`, `is_local`, `has_gap_after`, `has_gap_before`, `send_status`, `is_thread_visible_topic_chat`, `author_id`, `author_name`, `author_type`, `quote_id`, `quote_type`, `quote_date`, `quote_text`, `quote_messenger`, `quote_topic_id`, `quote_author_id`, `quote_author_name`, `quote_author_type`, `quote_to_id`, `quote_to_name`, `quote_to_type`, `message_type`, `message_edited`, `message_to_id`, `message_to_name`, `message_to_type`, `message_cabinet_type`, `message_cabinet_approval_status`, `message_cabinet_approval_date`, `message_cabinet_approval_author_id`, `message_cabinet_approval_author_name`, `message_cabinet_approval_author_type`, `system_type`, `system_app_action`, `system_app_num`, `system_app_type`, `system_app_conf`, `system_messenger_type`, `system_messenger_agent_id`, `system_messenger_agent_name`, `system_messenger_agent_type`, `system_approval_approved`, `system_approval_text`, `system_approval_id`, `system_approval_topic_id`, `system_approval_author_id`, `system_approval_author_name`, `system_approval_author_type`, `system_assignment_id`, `system_assignment_topic_id`, `system_assignment_date`, `system_assignment_number`, `system_assignment_status`, `system_assignment_role`, `system_assignment_reason`, `system_assignment_sum`, `system_assignment_cancelerid`, `system_assignment_cancelername`, `system_assignment_cancelertype`, `system_assignment_request_id`, `system_assignment_request_topic_id`, `system_assignment_request_status`, `system_assignment_request_reason`, `system_suspension_request_suspensionDate`, `system_suspension_request_status`, `system_suspension_request_reason`, `system_suspension_request_date`, `system_suspension_request_type`, `system_suspension_request_author_id`, `system_suspension_request_author_name`, `system_suspension_request_author_type`, `system_no_cash_flow_start`, `system_no_cash_flow_end`, `system_no_cash_flow_account_id`, `system_no_cash_flow_account_name`, `system_no_cash_flow_account_icon`, `system_no_cash_flow_account_number`, `system_new_agent_name`, `system_new_agent_comment`, `system_new_agent_agent_id`, `system_new_agent_agent_name`, `system_new_agent_agent_type`, `system_new_agent_author_id`, `system_new_agent_author_name`, `system_new_agent_author_type`, `system_statement_files_status`, `system_statement_files_date`, `system_statement_files_accountid`, `system_statement_files_accountname`, `system_statement_files_accounticon`, `system_statement_files_accountnumber`, `system_statement_files_author_id`, `system_statement_files_author_name`, `system_statement_files_author_type`, `system_closing_files_status`, `system_closing_files_date`, `system_closing_files_reason`, `system_closing_files_author_id`, `system_closing_files_author_name`, `system_closing_files_author_type`, `system_closing_files_files_amount`, `system_closing_files_files_done`, `system_closing_files_count_debits`, `system_closing_files_count_clients`, `system_closing_files_count_contracts`, `system_closing_files_ids_debits`, `system_closing_files_ids_clients`, `system_closing_files_ids_contracts`, `system_journal_id`, `system_journal_act_id`, `system_journal_topic_id`, `system_journal_period`, `system_journal_approved`, `system_journal_sum`, `system_journal_status`, `system_journal_daysToAutoAgreed`, `system_journal_autoAgreedCancelled`, `system_journal_approval_date`, `system_journal_approval_author_id`, `system_journal_approval_author_name`, `system_journal_approval_author_type`, `system_journal_comment_id`, `system_journal_comment_act_id`, `system_journal_comment_topic_id`, `system_journal_comment_period`, `system_journal_comment_approved`, `system_journal_comment_sum`, `system_journal_comment_status`, `system_journal_comment_daysToAutoAgreed`, `system_journal_comment_autoAgreedCancelled`, `system_journal_comment_approval_date`, `system_journal_comment_approval_author_id`, `system_journal_comment_approval_author_name`, `system_journal_comment_approval_author_type`, `system_statement_no_cash_period_start`, `system_statement_no_cash_period_end`, `system_statement_no_cash_period_accountid`, `system_statement_no_cash_period_accountname`, `system_statement_no_cash_period_accounticon`, `system_statement_no_cash_period_accountnumber`, `system_statement_no_cash_period_author_id`, `system_statement_no_cash_period_author_name`, `system_statement_no_cash_period_author_type`, `system_recognition_processing`, `system_recognition_ready`, `system_recognition_error`, `system_closing_suspension_status`, `system_closing_suspension_date`, `system_closing_suspension_reason`, `system_closing_suspension_docs`, `system_closing_suspension_clients`, `system_closing_suspension_contracts`, `system_closing_suspension_author_id`, `system_closing_suspension_author_name`, `system_closing_suspension_author_type`, `system_closing_suspension_ids_debits`, `system_closing_suspension_ids_clients`, `system_closing_suspension_ids_contracts`, `system_new_thread_id`, `system_new_thread_name`, `system_new_thread_act_id`, `system_new_thread_topic_id`, `system_new_thread_author_id`, `system_new_thread_author_name`, `system_new_thread_author_type`, `system_thread_renamedid`, `system_thread_renamedname`, `system_thread_renamedact_id`, `system_thread_renamedtopic_id`, `system_thread_closedid`, `system_thread_closedname`, `system_thread_closedact_id`, `system_thread_closedtopic_id`, `system_thread_closedstatus`, `system_thread_closedauthor_id`, `system_thread_closedauthor_name`, `system_thread_closedauthor_type`, `email_subject`, `email_from`, `email_to`, `email_agent_id`, `email_agent_name`, `email_agent_type`, `assignment_request_date`, `assignment_request_text`, `assignment_request_status`, `assignment_request_reason`, `assignment_request_performer_id`, `assignment_request_performer_name`, `assignment_request_performer_type`, `assignment_request_assignment_id`, `assignment_request_assignment_topic_id`, `assignment_request_assignment_number`, `assignment_request_assignment_date`, `assignment_request_assignment_status`, `assignment_request_assignment_approved`, `assignment_request_assignment_declined`, `assignment_date`, `assignment_number`, `assignment_status`, `assignment_statusDate`, `assignment_role`, `assignment_reason`, `assignment_sum`, `assignment_approved`, `assignment_declined`, `assignment_services`, `assignment_servicesDate`, `assignment_canceler_id`, `assignment_canceler_name`, `assignment_canceler_type`, `assignment_initiator_id`, `assignment_initiator_name`, `assignment_initiator_type`, `assignment_source_id`, `assignment_source_date`, `assignment_source_type`, `phonecall_missed`, `phonecall_duration`, `phonecall_from_number`, `phonecall_from_author_id`, `phonecall_from_author_name`, `phonecall_from_author_type`, `phonecall_to_number`, `phonecall_to_author_id`, `phonecall_to_author_name`, `phonecall_to_author_type`, `document_type`, `document_onetime_status`, `document_onetime_sum`, `document_onetime_services`, `document_contract_state`, `document_contract_tariffId_key`, `document_contract_tariffId_name`, `document_contract_margin_sum`, `document_contract_margin_date`, `document_invoice_status`, `document_invoice_sum`, `document_invoice_dueDate`, `document_journal_id`, `document_journal_period`, `document_journal_approved`, `document_journal_sum`, `document_journal_status`, `document_journal_approval_date`, `document_journal_approval_author_id`, `document_journal_approval_author_name`, `document_journal_approval_author_type`, `evaluation_request_thread`, `evaluation_request_threadName`, `evaluation_request_status`, `evaluation_request_date`, `evaluation_request_result`, `evaluation_request_comment`, `evaluation_request_author_id`, `evaluation_request_author_name`, `evaluation_request_author_type`, `thread_id`, `thread_name`, `thread_organization_id`, `thread_archived`, `thread_closed`, `thread_date`, `thread_act_id`, `thread_topic_id`, `thread_daysToArchive`, `thread_messages`, `thread_author_id`, `thread_author_name`, `thread_author_type`, `thread_user_thread_unread_state_first_unread_id`, `thread_user_thread_unread_state_first_unread_timestamp`, `thread_user_thread_unread_state_first_unread_date`, `thread_user_thread_unread_state_count`, `thread_user_thread_unread_state_mentioned`, `thread_outsourcer_thread_unread_state_first_unread_id`, `thread_outsourcer_thread_unread_state_first_unread_timestamp`, `thread_outsourcer_thread_unread_state_first_unread_date`, `thread_outsourcer_thread_unread_state_count`, `thread_outsourcer_thread_unread_state_mentioned`, `thread_last_id`, `thread_last_date`, `thread_last_timestamp`, `thread_last_text`, `thread_last_author_id`, `thread_last_author_name`, `thread_last_author_type`, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_thread` (`id`, `name`, `organization_id`, `archived`, `closed`, `date`, `act_id`, `topic_id`, `daysToArchive`, `messages`, `author_id`, `author_name`, `author_type`, `user_thread_unread_state_first_unread_id`, `user_thread_unread_state_first_unread_timestamp`, `user_thread_unread_state_first_unread_date`, `user_thread_unread_state_count`, `user_thread_unread_state_mentioned`, `outsourcer_thread_unread_state_first_unread_id`, `outsourcer_thread_unread_state_first_unread_timestamp`, `outsourcer_thread_unread_state_first_unread_date`, `outsourcer_thread_unread_state_count`, `outsourcer_thread_unread_state_mentioned`, `last_id`, `last_date`, `last_timestamp`, `last_text`, `last_author_id`, `last_author_name`, `last_author_type`, PRIMARY KEY(`id`, `organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_topic` (`id`, `name`, `link`, `icon`, `code`, `is_active`, `organization_id`, `available`, `user_unread_state_first_unread_id`, `user_unread_state_first_unread_timestamp`, `user_unread_state_first_unread_date`, `user_unread_state_count`, `user_unread_state_mentioned`, `outsourcer_unread_state_first_unread_id`, `outsourcer_unread_state_first_unread_timestamp`, `outsourcer_unread_state_first_unread_date`, `outsourcer_unread_state_count`, `outsourcer_unread_state_mentioned`, `feed_state_last_id`, `feed_state_last_timestamp`, `feed_state_last_date`, `feed_state_last_text`, PRIMARY KEY(`id`, `organization_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_act_timestamp` (`feed_id`, `topic_id`, `thread_id`, `timestamp_min`, `timestamp_max`, `id_min`, `id_max`, `gap_before`, `gap_after`)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `closing_debit_batch`");
        db.execSQL("DROP TABLE IF EXISTS `responsible`");
        db.execSQL("DROP TABLE IF EXISTS `debt_closing`");
        db.execSQL("DROP TABLE IF EXISTS `feed_agent`");
        db.execSQL("DROP TABLE IF EXISTS `organization`");
        db.execSQL("DROP TABLE IF EXISTS `feed_chat`");
        db.execSQL("DROP TABLE IF EXISTS `organization_offer`");
        db.execSQL("DROP TABLE IF EXISTS `feed_last_file_join`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_data`");
        db.execSQL("DROP TABLE IF EXISTS `notification_suspension`");
        db.execSQL("DROP TABLE IF EXISTS `chat_user`");
        db.execSQL("DROP TABLE IF EXISTS `chat_state`");
        db.execSQL("DROP TABLE IF EXISTS `debt_closing_contract`");
        db.execSQL("DROP TABLE IF EXISTS `calendar`");
        db.execSQL("DROP TABLE IF EXISTS `debt_closing_debit`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_history`");
        db.execSQL("DROP TABLE IF EXISTS `chat`");
        db.execSQL("DROP TABLE IF EXISTS `feed_participants`");
        db.execSQL("DROP TABLE IF EXISTS `feed_file_join`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_reminder`");
        db.execSQL("DROP TABLE IF EXISTS `message_file_join`");
        db.execSQL("DROP TABLE IF EXISTS `file`");
        db.execSQL("DROP TABLE IF EXISTS `feed_moved`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `accounting_organization`");
        db.execSQL("DROP TABLE IF EXISTS `closing_debit_history`");
        db.execSQL("DROP TABLE IF EXISTS `closing_debit_detail`");
        db.execSQL("DROP TABLE IF EXISTS `accounting_client`");
        db.execSQL("DROP TABLE IF EXISTS `accounting_organization_shipping_method`");
        db.execSQL("DROP TABLE IF EXISTS `accounting_unit`");
        db.execSQL("DROP TABLE IF EXISTS `statement`");
        db.execSQL("DROP TABLE IF EXISTS `accounting_organization_store`");
        db.execSQL("DROP TABLE IF EXISTS `feed_act`");
        db.execSQL("DROP TABLE IF EXISTS `feed_thread`");
        db.execSQL("DROP TABLE IF EXISTS `feed_topic`");
        db.execSQL("DROP TABLE IF EXISTS `feed_act_timestamp`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Changes with the schema; a stored database with another hash is migrated or rebuilt.
  private static final String IDENTITY_HASH = "f00b1533";

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "closing_debit_batch", "responsible", "debt_closing", "feed_agent", "organization", "feed_chat", "organization_offer", "feed_last_file_join", "calendar_data", "notification_suspension", "chat_user", "chat_state", "debt_closing_contract", "calendar", "debt_closing_debit", "calendar_history", "chat", "feed_participants", "feed_file_join", "calendar_reminder", "message_file_join", "file", "feed_moved", "message", "accounting_organization", "closing_debit_history", "closing_debit_detail", "accounting_client", "accounting_organization_shipping_method", "accounting_unit", "statement", "accounting_organization_store", "feed_act", "feed_thread", "feed_topic", "feed_act_timestamp");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `closing_debit_batch`");
      _db.execSQL("DELETE FROM `responsible`");
      _db.execSQL("DELETE FROM `debt_closing`");
      _db.execSQL("DELETE FROM `feed_agent`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `feed_chat`");
      _db.execSQL("DELETE FROM `organization_offer`");
      _db.execSQL("DELETE FROM `feed_last_file_join`");
      _db.execSQL("DELETE FROM `calendar_data`");
      _db.execSQL("DELETE FROM `notification_suspension`");
      _db.execSQL("DELETE FROM `chat_user`");
      _db.execSQL("DELETE FROM `chat_state`");
      _db.execSQL("DELETE FROM `debt_closing_contract`");
      _db.execSQL("DELETE FROM `calendar`");
      _db.execSQL("DELETE FROM `debt_closing_debit`");
      _db.execSQL("DELETE FROM `calendar_history`");
      _db.execSQL("DELETE FROM `chat`");
      _db.execSQL("DELETE FROM `feed_participants`");
      _db.execSQL("DELETE FROM `feed_file_join`");
      _db.execSQL("DELETE FROM `calendar_reminder`");
      _db.execSQL("DELETE FROM `message_file_join`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `feed_moved`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `accounting_organization`");
      _db.execSQL("DELETE FROM `closing_debit_history`");
      _db.execSQL("DELETE FROM `closing_debit_detail`");
      _db.execSQL("DELETE FROM `accounting_client`");
      _db.execSQL("DELETE FROM `accounting_organization_shipping_method`");
      _db.execSQL("DELETE FROM `accounting_unit`");
      _db.execSQL("DELETE FROM `statement`");
      _db.execSQL("DELETE FROM `accounting_organization_store`");
      _db.execSQL("DELETE FROM `feed_act`");
      _db.execSQL("DELETE FROM `feed_thread`");
      _db.execSQL("DELETE FROM `feed_topic`");
      _db.execSQL("DELETE FROM `feed_act_timestamp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public OrganizationDao organizationsDao() {
    if (_organizationsDao == null) {
      synchronized (this) {
        if (_organizationsDao == null) {
          _organizationsDao = new OrganizationDao_Impl(this);
        }
      }
    }
    return _organizationsDao;
  }

  @Override
  public FeedActDao feedActDao() {
    if (_feedActDao == null) {
      synchronized (this) {
        if (_feedActDao == null) {
          _feedActDao = new FeedActDao_Impl(this);
        }
      }
    }
    return _feedActDao;
  }

  @Override
  public FeedThreadDao feedThreadDao() {
    if (_feedThreadDao == null) {
      synchronized (this) {
        if (_feedThreadDao == null) {
          _feedThreadDao = new FeedThreadDao_Impl(this);
        }
      }
    }
    return _feedThreadDao;
  }

  @Override
  public FeedMovedDao feedMovedDao() {
    if (_feedMovedDao == null) {
      synchronized (this) {
        if (_feedMovedDao == null) {
          _feedMovedDao = new FeedMovedDao_Impl(this);
        }
      }
    }
    return _feedMovedDao;
  }

  @Override
  public FeedChatDao feedChatDao() {
    if (_feedChatDao == null) {
      synchronized (this) {
        if (_feedChatDao == null) {
          _feedChatDao = new FeedChatDao_Impl(this);
        }
      }
    }
    return _feedChatDao;
  }

  @Override
  public FeedTopicDao feedTopicDao() {
    if (_feedTopicDao == null) {
      synchronized (this) {
        if (_feedTopicDao == null) {
          _feedTopicDao = new FeedTopicDao_Impl(this);
        }
      }
    }
    return _feedTopicDao;
  }

  @Override
  public FeedFileJoinDao feedFileJoinDao() {
    if (_feedFileJoinDao == null) {
      synchronized (this) {
        if (_feedFileJoinDao == null) {
          _feedFileJoinDao = new FeedFileJoinDao_Impl(this);
        }
      }
    }
    return _feedFileJoinDao;
  }

  @Override
  public FeedLastFileJoinDao feedLastFileJoinDao() {
    if (_feedLastFileJoinDao == null) {
      synchronized (this) {
        if (_feedLastFileJoinDao == null) {
          _feedLastFileJoinDao = new FeedLastFileJoinDao_Impl(this);
        }
      }
    }
    return _feedLastFileJoinDao;
  }

  @Override
  public FeedAgentDao feedAgentDao() {
    if (_feedAgentDao == null) {
      synchronized (this) {
        if (_feedAgentDao == null) {
          _feedAgentDao = new FeedAgentDao_Impl(this);
        }
      }
    }
    return _feedAgentDao;
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao == null) {
      synchronized (this) {
        if (_chatDao == null) {
          _chatDao = new ChatDao_Impl();
        }
      }
    }
    return _chatDao;
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao == null) {
      synchronized (this) {
        if (_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
      }
    }
    return _messageDao;
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao == null) {
      synchronized (this) {
        if (_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
      }
    }
    return _fileDao;
  }

  @Override
  public FileJoinDao fileJoinDao() {
    if (_fileJoinDao == null) {
      synchronized (this) {
        if (_fileJoinDao == null) {
          _fileJoinDao = new FileJoinDao_Impl();
        }
      }
    }
    return _fileJoinDao;
  }

  @Override
  public ResponsibleDao responsibleDao() {
    if (_responsibleDao == null) {
      synchronized (this) {
        if (_responsibleDao == null) {
          _responsibleDao = new ResponsibleDao_Impl(this);
        }
      }
    }
    return _responsibleDao;
  }

  @Override
  public ClosingDocClientsDao closingDocDao() {
    if (_closingDocDao == null) {
      synchronized (this) {
        if (_closingDocDao == null) {
          _closingDocDao = new ClosingDocClientsDao_Impl(this);
        }
      }
    }
    return _closingDocDao;
  }

  @Override
  public ClosingDocContractDao closingDocContractDao() {
    if (_closingDocContractDao == null) {
      synchronized (this) {
        if (_closingDocContractDao == null) {
          _closingDocContractDao = new ClosingDocContractDao_Impl(this);
        }
      }
    }
    return _closingDocContractDao;
  }

  @Override
  public ClosingDebitsHistoryDao closingDebitsHistoryDao() {
    if (_closingDebitsHistoryDao == null) {
      synchronized (this) {
        if (_closingDebitsHistoryDao == null) {
          _closingDebitsHistoryDao = new ClosingDebitsHistoryDao_Impl(this);
        }
      }
    }
    return _closingDebitsHistoryDao;
  }

  @Override
  public ClosingDebitsDocDao closingDebitsDocDao() {
    if (_closingDebitsDocDao == null) {
      synchronized (this) {
        if (_closingDebitsDocDao == null) {
          _closingDebitsDocDao = new ClosingDebitsDocDao_Impl(this);
        }
      }
    }
    return _closingDebitsDocDao;
  }

  @Override
  public ClosingDebitsDetailDao closingDebitsDetailDao() {
    if (_closingDebitsDetailDao == null) {
      synchronized (this) {
        if (_closingDebitsDetailDao == null) {
          _closingDebitsDetailDao = new ClosingDebitsDetailDao_Impl(this);
        }
      }
    }
    return _closingDebitsDetailDao;
  }

  @Override
  public ClosingDebitBatchItemDao closingDebitBatchItemDao() {
    if (_closingDebitBatchItemDao == null) {
      synchronized (this) {
        if (_closingDebitBatchItemDao == null) {
          _closingDebitBatchItemDao = new ClosingDebitBatchItemDao_Impl(this);
        }
      }
    }
    return _closingDebitBatchItemDao;
  }

  @Override
  public StatementDao statementDao() {
    if (_statementDao == null) {
      synchronized (this) {
        if (_statementDao == null) {
          _statementDao = new StatementDao_Impl(this);
        }
      }
    }
    return _statementDao;
  }

  @Override
  public CalendarTaskDao calendarTaskDao() {
    if (_calendarTaskDao == null) {
      synchronized (this) {
        if (_calendarTaskDao == null) {
          _calendarTaskDao = new CalendarTaskDao_Impl(this);
        }
      }
    }
    return _calendarTaskDao;
  }

  @Override
  public CalendarTaskHistoryDao calendarTaskHistoryDao() {
    if (_calendarTaskHistoryDao == null) {
      synchronized (this) {
        if (_calendarTaskHistoryDao == null) {
          _calendarTaskHistoryDao = new CalendarTaskHistoryDao_Impl(this);
        }
      }
    }
    return _calendarTaskHistoryDao;
  }

  @Override
  public CalendarDataDao calendarDataDao() {
    if (_calendarDataDao == null) {
      synchronized (this) {
        if (_calendarDataDao == null) {
          _calendarDataDao = new CalendarDataDao_Impl(this);
        }
      }
    }
    return _calendarDataDao;
  }

  @Override
  public CalendarTaskReminderDao calendarTaskReminderDao() {
    if (_calendarTaskReminderDao == null) {
      synchronized (this) {
        if (_calendarTaskReminderDao == null) {
          _calendarTaskReminderDao = new CalendarTaskReminderDao_Impl(this);
        }
      }
    }
    return _calendarTaskReminderDao;
  }

  @Override
  public NotificationSuspensionDao notificationSuspensionDao() {
    if (_notificationSuspensionDao == null) {
      synchronized (this) {
        if (_notificationSuspensionDao == null) {
          _notificationSuspensionDao = new NotificationSuspensionDao_Impl(this);
        }
      }
    }
    return _notificationSuspensionDao;
  }

  @Override
  public ChatStateDao chatStateDao() {
    if (_chatStateDao == null) {
      synchronized (this) {
        if (_chatStateDao == null) {
          _chatStateDao = new ChatStateDao_Impl(this);
        }
      }
    }
    return _chatStateDao;
  }

  @Override
  public ParticipantsDao participantsDao() {
    if (_participantsDao == null) {
      synchronized (this) {
        if (_participantsDao == null) {
          _participantsDao = new ParticipantsDao_Impl(this);
        }
      }
    }
    return _participantsDao;
  }

  @Override
  public OrganizationUsersDao organizationUsersDao() {
    if (_organizationUsersDao == null) {
      synchronized (this) {
        if (_organizationUsersDao == null) {
          _organizationUsersDao = new OrganizationUsersDao_Impl(this);
        }
      }
    }
    return _organizationUsersDao;
  }

  @Override
  public AccountingUnitDao accountingUnitDao() {
    if (_accountingUnitDao == null) {
      synchronized (this) {
        if (_accountingUnitDao == null) {
          _accountingUnitDao = new AccountingUnitDao_Impl(this);
        }
      }
    }
    return _accountingUnitDao;
  }

  @Override
  public AccountingClientDao accountingClientDao() {
    if (_accountingClientDao == null) {
      synchronized (this) {
        if (_accountingClientDao == null) {
          _accountingClientDao = new AccountingClientDao_Impl(this);
        }
      }
    }
    return _accountingClientDao;
  }

  @Override
  public AccountingOrganizationDao accountingOrganizationDao() {
    if (_accountingOrganizationDao == null) {
      synchronized (this) {
        if (_accountingOrganizationDao == null) {
          _accountingOrganizationDao = new AccountingOrganizationDao_Impl(this);
        }
      }
    }
    return _accountingOrganizationDao;
  }

  @Override
  public AccountingOrganizationShippingDao accountingOrganizationShippingDao() {
    if (_accountingOrganizationShippingDao == null) {
      synchronized (this) {
        if (_accountingOrganizationShippingDao == null) {
          _accountingOrganizationShippingDao = new AccountingOrganizationShippingDao_Impl(this);
        }
      }
    }
    return _accountingOrganizationShippingDao;
  }

  @Override
  public AccountingOrganizationStoreDao accountingOrganizationStoreDao() {
    if (_accountingOrganizationStoreDao == null) {
      synchronized (this) {
        if (_accountingOrganizationStoreDao == null) {
          _accountingOrganizationStoreDao = new AccountingOrganizationStoreDao_Impl(this);
        }
      }
    }
    return _accountingOrganizationStoreDao;
  }

  @Override
  public OrganizationOfferDao organizationOfferDao() {
    if (_organizationOfferDao == null) {
      synchronized (this) {
        if (_organizationOfferDao == null) {
          _organizationOfferDao = new OrganizationOfferDao_Impl(this);
        }
      }
    }
    return _organizationOfferDao;
  }
}
