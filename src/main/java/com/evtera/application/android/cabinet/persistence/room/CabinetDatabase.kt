/*
 * Declares a Room database with three parts. The @Database annotation names every table-backed
 * entity and the schema version. @TypeConverters registers the mappers that let those entities
 * store non-primitive fields. The abstract class exposes one accessor per DAO. Room's annotation
 * processor reads all three at build time, generates the concrete subclass, and checks each DAO
 * query against the listed tables. A new table needs its entity listed here, and a new DAO needs
 * an accessor here, before callers can reach it through a built database instance.
 */
package com.evtera.application.android.cabinet.persistence.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evtera.application.android.cabinet.persistence.room.converters.*
import com.evtera.application.android.cabinet.persistence.room.entity.Organization
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.chat.Chat
import com.evtera.application.android.cabinet.persistence.room.entity.feed.ChatState
import com.evtera.application.android.cabinet.persistence.room.entity.chat.Message
import com.evtera.application.android.cabinet.persistence.room.entity.file.File
import com.evtera.application.android.cabinet.persistence.room.entity.MessageFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.Responsible
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatement
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarData
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.NotificationSuspension
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationUser
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClient
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganization
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingClientDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationShippingDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationStoreDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingUnitDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskHistoryDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskReminderDao
import com.evtera.application.android.cabinet.persistence.room.dao.ChatDao
import com.evtera.application.android.cabinet.persistence.room.dao.ChatStateDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitBatchItemDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDetailDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDocDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsHistoryDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedAgentDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedChatDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedTopicDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.MessageDao
import com.evtera.application.android.cabinet.persistence.room.dao.NotificationSuspensionDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationOfferDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.android.cabinet.persistence.room.dao.ParticipantsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ResponsibleDao
import com.evtera.application.android.cabinet.persistence.room.dao.StatementDao

/**
 * Every entity that gets a table must be listed here. Room rejects, at compile time, a DAO that
 * reads or writes an entity missing from this list.
 */
@Database(
    entities = [
        Organization::class,
        FeedAct::class,
        FeedThread::class,
        FeedSource::class,
        FeedChat::class,
        FeedTopic::class,
        FeedFileJoin::class,
        FeedLastFileJoin::class,
        Chat::class,
        ChatState::class,
        Message::class,
        File::class,
        MessageFileJoin::class,
        Responsible::class,
        Participant::class,
        FeedAgent::class,
        DebtDocumentClosingClient::class,
        DebtDocumentClosingContract::class,
        DebtDocumentClosingDebitDetails::class,
        DebtDocumentClosingDebitHistory::class,
        DebtDocumentClosingDebit::class,
        DebtDocumentClosingDebitBatchItem::class,
        DebtBankStatement::class,
        CalendarTask::class,
        CalendarTaskHistory::class,
        CalendarData::class,
        CalendarTaskReminderChannel::class,
        NotificationSuspension::class,
        OrganizationUser::class,
        AccountingDocumentsUnit::class,
        AccountingClient::class,
        AccountingOrganization::class,
        AccountingDocumentsShippingMethod::class,
        AccountingDocumentsStore::class,
        OrganizationOffer::class
    ],
    version = 1
)
@TypeConverters(
    AccountingContractTypeConverter::class,
    BankIconConverter::class,
    CalendarTaskAssignmentStatusConverter::class,
    CalendarTaskChannelConverter::class,
    CalendarTaskSectionConverter::class,
    CalendarTaskStatusConverter::class,
    ChatSideConverter::class,
    ContractStatusConverter::class,
    DateConverter::class,
    DebtBankFileStatusConverter::class,
    DebtDocumentClosingDebitHistoryStatusConverter::class,
    DebtDocumentClosingDebitStatusConverter::class,
    DebtPeriodTypeConverter::class,
    FeedModeConverter::class,
    MessageSendStatusConverter::class,
    MessageTypeConverter::class,
    SuspensionStatusConverter::class,
    TariffConverter::class,
    UriConverter::class
)
/**
 * Room generates the implementing subclass at compile time, so this class stays abstract and holds
 * no state of its own. The version is 1 and no migrations are declared in this file. Any change to
 * the entity list or to an entity's columns therefore needs a higher version, plus either a
 * migration or a destructive fallback configured where the database is built. Otherwise Room
 * refuses to open a stored database whose schema differs from the compiled one.
 */
abstract class CabinetDatabase : RoomDatabase() {

    // Each accessor is abstract and takes no parameters, and Room implements it in the generated
    // subclass. Its return type must be an interface or abstract class annotated with @Dao, or the
    // build fails.
    abstract fun organizationsDao(): OrganizationDao

    abstract fun feedActDao(): FeedActDao

    abstract fun feedThreadDao(): FeedThreadDao

    // No listed entity is named FeedMoved, so every query in this DAO has to read or write tables
    // declared by the entities above. Room validates this when it compiles the queries.
    abstract fun feedMovedDao(): FeedMovedDao

    abstract fun feedChatDao(): FeedChatDao

    abstract fun feedTopicDao(): FeedTopicDao

    abstract fun feedFileJoinDao(): FeedFileJoinDao

    abstract fun feedLastFileJoinDao(): FeedLastFileJoinDao

    abstract fun feedAgentDao(): FeedAgentDao

    abstract fun chatDao(): ChatDao

    abstract fun messageDao(): MessageDao

    abstract fun fileDao(): FileDao

    // No entity is named FileJoin either, so the same rule as for feedMovedDao holds: its queries
    // must resolve against the tables listed above.
    abstract fun fileJoinDao(): FileJoinDao

    abstract fun responsibleDao() : ResponsibleDao

    // The accessor name and its return type differ here: closingDocDao returns
    // ClosingDocClientsDao. Search for the type, not the method name, when tracing callers.
    abstract fun closingDocDao() : ClosingDocClientsDao

    abstract fun closingDocContractDao() : ClosingDocContractDao

    abstract fun closingDebitsHistoryDao() : ClosingDebitsHistoryDao

    abstract fun closingDebitsDocDao() : ClosingDebitsDocDao

    abstract fun closingDebitsDetailDao() : ClosingDebitsDetailDao

    abstract fun closingDebitBatchItemDao() : ClosingDebitBatchItemDao

    abstract fun statementDao() : StatementDao

    abstract fun calendarTaskDao(): CalendarTaskDao

    abstract fun calendarTaskHistoryDao(): CalendarTaskHistoryDao

    abstract fun calendarDataDao(): CalendarDataDao

    abstract fun calendarTaskReminderDao(): CalendarTaskReminderDao

    // NotificationSuspension is imported from the debt.statements entity package, next to
    // DebtBankStatement, although this accessor sits among the calendar DAOs.
    abstract fun notificationSuspensionDao(): NotificationSuspensionDao

    // ChatState is imported from the feed entity package, not from the chat package that holds
    // Chat and Message.
    abstract fun chatStateDao(): ChatStateDao

    abstract fun participantsDao(): ParticipantsDao

    abstract fun organizationUsersDao(): OrganizationUsersDao

    abstract fun accountingUnitDao(): AccountingUnitDao

    abstract fun accountingClientDao(): AccountingClientDao

    abstract fun accountingOrganizationDao(): AccountingOrganizationDao

    abstract fun accountingOrganizationShippingDao(): AccountingOrganizationShippingDao

    abstract fun accountingOrganizationStoreDao(): AccountingOrganizationStoreDao

    // To add a DAO, append an abstract accessor like this one; Room needs no other registration
    // for DAOs. Entities are different: each must also appear in the entities list above.
    abstract fun organizationOfferDao(): OrganizationOfferDao
}
