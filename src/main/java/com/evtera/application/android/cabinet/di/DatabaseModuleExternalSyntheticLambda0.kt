/*
 * Registers the Room persistence layer in a Kodein container. When called with a DI.Builder, it
 * binds CabinetDatabase first and then thirty-five DAO interfaces, each keyed by its type with no
 * tag. Every binding pairs a type token from generic() with a creator object from one of the
 * DatabaseModule$$ExternalSyntheticLambda classes. Each creator is cast to the no-argument binding
 * receiver form that Kodein's bindings accept. No database or DAO is built while this body runs;
 * creators run only when something later retrieves the bound type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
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

import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic

/**
 * Module body: binds the database as a singleton and every DAO as a provider.
 */
class DatabaseModuleExternalSyntheticLambda0 : Function1<DI.Builder, Unit> {
    /**
     * The suppression covers every cast below. Function types are erased at run time, so each cast
     * only confirms that the object is a one-argument function; the receiver and return types are
     * not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: DI.Builder) {
        // This creator object is made once, here, and handed to the Singleton binding. Every
        // resolution of the database therefore goes through this same creator instance.
        val databaseFactory = `DatabaseModule$$ExternalSyntheticLambda36`() as NoArgBindingDI<Any>.() -> CabinetDatabase
        // The null tag and override arguments leave the key to the binding's created type, so a
        // lookup for CabinetDatabase with no tag finds it. The Singleton runs the creator on the
        // first retrieval within builder.scope and returns that one instance after that.
        builder.Bind(
            null,
            null,
            Singleton(builder.scope, builder.contextType, false, generic<CabinetDatabase>(), null, databaseFactory)
        )


        // From here on, each DAO uses the two-step form: Bind(type, null tag, null overrides)
        // fixes the key, and with() on the binder attaches the binding that produces the value.
        val organizationDaoBinder = builder.Bind(generic<OrganizationDao>(), null, null)
        // Lambda11 is not tied to the binding order; the class number has to match this DAO type,
        // not its place in the list.
        val organizationDaoCreator = `DatabaseModule$$ExternalSyntheticLambda11`() as NoArgBindingDI<Any>.() -> OrganizationDao
        // A Provider keeps no cache, so each lookup of OrganizationDao calls the creator again.
        // Two lookups yield the same object only if the creator itself returns a shared one.
        organizationDaoBinder.with(Provider(builder.contextType, generic<OrganizationDao>(), organizationDaoCreator))


        // MessageDao follows the same uncached Provider pattern, as does every DAO binding below.
        // Only the database binding above is a Singleton.
        val messageDaoBinder = builder.Bind(generic<MessageDao>(), null, null)
        val messageDaoCreator = `DatabaseModule$$ExternalSyntheticLambda22`() as NoArgBindingDI<Any>.() -> MessageDao
        messageDaoBinder.with(Provider(builder.contextType, generic<MessageDao>(), messageDaoCreator))


        val fileDaoBinder = builder.Bind(generic<FileDao>(), null, null)
        // Some creator classes are built with an Int argument, here 0, and others with none. In
        // this file the value goes only to the creator's constructor and is used nowhere else.
        val fileDaoCreator = `DatabaseModule$$ExternalSyntheticLambda29`(0) as NoArgBindingDI<Any>.() -> FileDao
        fileDaoBinder.with(Provider(builder.contextType, generic<FileDao>(), fileDaoCreator))


        val fileJoinDaoBinder = builder.Bind(generic<FileJoinDao>(), null, null)
        val fileJoinDaoCreator = `DatabaseModule$$ExternalSyntheticLambda30`(0) as NoArgBindingDI<Any>.() -> FileJoinDao
        fileJoinDaoBinder.with(Provider(builder.contextType, generic<FileJoinDao>(), fileJoinDaoCreator))


        val chatDaoBinder = builder.Bind(generic<ChatDao>(), null, null)
        val chatDaoCreator = `DatabaseModule$$ExternalSyntheticLambda31`(0) as NoArgBindingDI<Any>.() -> ChatDao
        chatDaoBinder.with(Provider(builder.contextType, generic<ChatDao>(), chatDaoCreator))


        // ChatStateDao gets its own key, separate from ChatDao, so asking for one never yields the
        // other even though they are bound next to each other.
        val chatStateDaoBinder = builder.Bind(generic<ChatStateDao>(), null, null)
        val chatStateDaoCreator = `DatabaseModule$$ExternalSyntheticLambda32`(0) as NoArgBindingDI<Any>.() -> ChatStateDao
        chatStateDaoBinder.with(Provider(builder.contextType, generic<ChatStateDao>(), chatStateDaoCreator))


        // The creator is passed by reference and is not run here. Any failure inside it appears at
        // the first retrieval of NotificationSuspensionDao, not while the container is being
        // built.
        val notificationSuspensionDaoBinder = builder.Bind(generic<NotificationSuspensionDao>(), null, null)
        val notificationSuspensionDaoCreator = `DatabaseModule$$ExternalSyntheticLambda33`(0) as NoArgBindingDI<Any>.() -> NotificationSuspensionDao
        notificationSuspensionDaoBinder.with(Provider(builder.contextType, generic<NotificationSuspensionDao>(), notificationSuspensionDaoCreator))


        val organizationUsersDaoBinder = builder.Bind(generic<OrganizationUsersDao>(), null, null)
        val organizationUsersDaoCreator = `DatabaseModule$$ExternalSyntheticLambda34`(0) as NoArgBindingDI<Any>.() -> OrganizationUsersDao
        organizationUsersDaoBinder.with(Provider(builder.contextType, generic<OrganizationUsersDao>(), organizationUsersDaoCreator))


        // StatementDao's creator takes no constructor argument, unlike the ones just above. The
        // binding itself is the same Provider form.
        val statementDaoBinder = builder.Bind(generic<StatementDao>(), null, null)
        val statementDaoCreator = `DatabaseModule$$ExternalSyntheticLambda35`() as NoArgBindingDI<Any>.() -> StatementDao
        statementDaoBinder.with(Provider(builder.contextType, generic<StatementDao>(), statementDaoCreator))


        // The tag and override flag stay null for every DAO binding. A second binding of the same
        // DAO type elsewhere in the container is then governed by the container's default override
        // rule, not allowed by this code.
        val closingDocClientsDaoBinder = builder.Bind(generic<ClosingDocClientsDao>(), null, null)
        val closingDocClientsDaoCreator = `DatabaseModule$$ExternalSyntheticLambda1`(0) as NoArgBindingDI<Any>.() -> ClosingDocClientsDao
        closingDocClientsDaoBinder.with(Provider(builder.contextType, generic<ClosingDocClientsDao>(), closingDocClientsDaoCreator))


        val closingDocContractDaoBinder = builder.Bind(generic<ClosingDocContractDao>(), null, null)
        val closingDocContractDaoCreator = `DatabaseModule$$ExternalSyntheticLambda2`(0) as NoArgBindingDI<Any>.() -> ClosingDocContractDao
        closingDocContractDaoBinder.with(Provider(builder.contextType, generic<ClosingDocContractDao>(), closingDocContractDaoCreator))


        // The class numbers follow no set pattern. ClosingDebitsDocDao uses Lambda3 while
        // OrganizationDao, bound first, uses Lambda11, so editing a binding means keeping each
        // type paired with its own creator class.
        val closingDebitsDocDaoBinder = builder.Bind(generic<ClosingDebitsDocDao>(), null, null)
        val closingDebitsDocDaoCreator = `DatabaseModule$$ExternalSyntheticLambda3`() as NoArgBindingDI<Any>.() -> ClosingDebitsDocDao
        closingDebitsDocDaoBinder.with(Provider(builder.contextType, generic<ClosingDebitsDocDao>(), closingDebitsDocDaoCreator))


        // The history, detail and batch-item DAOs each resolve through their own creator. Fetching
        // all three runs three separate creator calls.
        val closingDebitsHistoryDaoBinder = builder.Bind(generic<ClosingDebitsHistoryDao>(), null, null)
        val closingDebitsHistoryDaoCreator = `DatabaseModule$$ExternalSyntheticLambda4`() as NoArgBindingDI<Any>.() -> ClosingDebitsHistoryDao
        closingDebitsHistoryDaoBinder.with(Provider(builder.contextType, generic<ClosingDebitsHistoryDao>(), closingDebitsHistoryDaoCreator))


        val closingDebitsDetailDaoBinder = builder.Bind(generic<ClosingDebitsDetailDao>(), null, null)
        val closingDebitsDetailDaoCreator = `DatabaseModule$$ExternalSyntheticLambda5`() as NoArgBindingDI<Any>.() -> ClosingDebitsDetailDao
        closingDebitsDetailDaoBinder.with(Provider(builder.contextType, generic<ClosingDebitsDetailDao>(), closingDebitsDetailDaoCreator))


        val closingDebitBatchItemDaoBinder = builder.Bind(generic<ClosingDebitBatchItemDao>(), null, null)
        val closingDebitBatchItemDaoCreator = `DatabaseModule$$ExternalSyntheticLambda6`() as NoArgBindingDI<Any>.() -> ClosingDebitBatchItemDao
        closingDebitBatchItemDaoBinder.with(Provider(builder.contextType, generic<ClosingDebitBatchItemDao>(), closingDebitBatchItemDaoCreator))


        // If a creator class returned a different DAO than its cast states, this cast would still
        // pass. The mismatch would then appear as a ClassCastException where the resolved
        // AccountingOrganizationDao is first used as that type.
        val accountingOrganizationDaoBinder = builder.Bind(generic<AccountingOrganizationDao>(), null, null)
        val accountingOrganizationDaoCreator = `DatabaseModule$$ExternalSyntheticLambda7`(0) as NoArgBindingDI<Any>.() -> AccountingOrganizationDao
        accountingOrganizationDaoBinder.with(Provider(builder.contextType, generic<AccountingOrganizationDao>(), accountingOrganizationDaoCreator))


        // The store and shipping DAOs are bound under their own types. Code that needs the parent
        // AccountingOrganizationDao has to request that type explicitly.
        val accountingOrganizationStoreDaoBinder = builder.Bind(generic<AccountingOrganizationStoreDao>(), null, null)
        val accountingOrganizationStoreDaoCreator = `DatabaseModule$$ExternalSyntheticLambda8`(0) as NoArgBindingDI<Any>.() -> AccountingOrganizationStoreDao
        accountingOrganizationStoreDaoBinder.with(Provider(builder.contextType, generic<AccountingOrganizationStoreDao>(), accountingOrganizationStoreDaoCreator))


        val accountingOrganizationShippingDaoBinder = builder.Bind(generic<AccountingOrganizationShippingDao>(), null, null)
        val accountingOrganizationShippingDaoCreator = `DatabaseModule$$ExternalSyntheticLambda9`() as NoArgBindingDI<Any>.() -> AccountingOrganizationShippingDao
        accountingOrganizationShippingDaoBinder.with(Provider(builder.contextType, generic<AccountingOrganizationShippingDao>(), accountingOrganizationShippingDaoCreator))


        val accountingClientDaoBinder = builder.Bind(generic<AccountingClientDao>(), null, null)
        val accountingClientDaoCreator = `DatabaseModule$$ExternalSyntheticLambda10`() as NoArgBindingDI<Any>.() -> AccountingClientDao
        accountingClientDaoBinder.with(Provider(builder.contextType, generic<AccountingClientDao>(), accountingClientDaoCreator))


        // Lambda12 is used here because Lambda11 already creates OrganizationDao. Across this
        // method each class from Lambda1 to Lambda36 appears exactly once: Lambda36 for the
        // database and the other thirty-five for the DAOs.
        val accountingUnitDaoBinder = builder.Bind(generic<AccountingUnitDao>(), null, null)
        val accountingUnitDaoCreator = `DatabaseModule$$ExternalSyntheticLambda12`() as NoArgBindingDI<Any>.() -> AccountingUnitDao
        accountingUnitDaoBinder.with(Provider(builder.contextType, generic<AccountingUnitDao>(), accountingUnitDaoCreator))


        // The four calendar DAOs are bound independently, and nothing here ties their lifetimes
        // together. Retrieving CalendarTaskDao and CalendarTaskHistoryDao in one place runs two
        // separate creators.
        val calendarTaskDaoBinder = builder.Bind(generic<CalendarTaskDao>(), null, null)
        val calendarTaskDaoCreator = `DatabaseModule$$ExternalSyntheticLambda13`() as NoArgBindingDI<Any>.() -> CalendarTaskDao
        calendarTaskDaoBinder.with(Provider(builder.contextType, generic<CalendarTaskDao>(), calendarTaskDaoCreator))


        val calendarTaskHistoryDaoBinder = builder.Bind(generic<CalendarTaskHistoryDao>(), null, null)
        val calendarTaskHistoryDaoCreator = `DatabaseModule$$ExternalSyntheticLambda14`() as NoArgBindingDI<Any>.() -> CalendarTaskHistoryDao
        calendarTaskHistoryDaoBinder.with(Provider(builder.contextType, generic<CalendarTaskHistoryDao>(), calendarTaskHistoryDaoCreator))


        val calendarTaskReminderDaoBinder = builder.Bind(generic<CalendarTaskReminderDao>(), null, null)
        val calendarTaskReminderDaoCreator = `DatabaseModule$$ExternalSyntheticLambda15`() as NoArgBindingDI<Any>.() -> CalendarTaskReminderDao
        calendarTaskReminderDaoBinder.with(Provider(builder.contextType, generic<CalendarTaskReminderDao>(), calendarTaskReminderDaoCreator))


        // CalendarDataDao closes the calendar group. Like the rest, it is looked up by type alone,
        // with no tag.
        val calendarDataDaoBinder = builder.Bind(generic<CalendarDataDao>(), null, null)
        val calendarDataDaoCreator = `DatabaseModule$$ExternalSyntheticLambda16`() as NoArgBindingDI<Any>.() -> CalendarDataDao
        calendarDataDaoBinder.with(Provider(builder.contextType, generic<CalendarDataDao>(), calendarDataDaoCreator))


        // FeedActDao's creator is one of those built with the argument 0. The argument changes
        // nothing in how the Provider is registered.
        val feedActDaoBinder = builder.Bind(generic<FeedActDao>(), null, null)
        val feedActDaoCreator = `DatabaseModule$$ExternalSyntheticLambda17`(0) as NoArgBindingDI<Any>.() -> FeedActDao
        feedActDaoBinder.with(Provider(builder.contextType, generic<FeedActDao>(), feedActDaoCreator))


        val feedTopicDaoBinder = builder.Bind(generic<FeedTopicDao>(), null, null)
        val feedTopicDaoCreator = `DatabaseModule$$ExternalSyntheticLambda18`() as NoArgBindingDI<Any>.() -> FeedTopicDao
        feedTopicDaoBinder.with(Provider(builder.contextType, generic<FeedTopicDao>(), feedTopicDaoCreator))


        val feedThreadDaoBinder = builder.Bind(generic<FeedThreadDao>(), null, null)
        val feedThreadDaoCreator = `DatabaseModule$$ExternalSyntheticLambda19`() as NoArgBindingDI<Any>.() -> FeedThreadDao
        feedThreadDaoBinder.with(Provider(builder.contextType, generic<FeedThreadDao>(), feedThreadDaoCreator))


        val feedAgentDaoBinder = builder.Bind(generic<FeedAgentDao>(), null, null)
        val feedAgentDaoCreator = `DatabaseModule$$ExternalSyntheticLambda20`() as NoArgBindingDI<Any>.() -> FeedAgentDao
        feedAgentDaoBinder.with(Provider(builder.contextType, generic<FeedAgentDao>(), feedAgentDaoCreator))


        // FeedFileJoinDao and the FileJoinDao bound earlier are distinct keys, so a lookup of one
        // never resolves to the other.
        val feedFileJoinDaoBinder = builder.Bind(generic<FeedFileJoinDao>(), null, null)
        val feedFileJoinDaoCreator = `DatabaseModule$$ExternalSyntheticLambda21`(0) as NoArgBindingDI<Any>.() -> FeedFileJoinDao
        feedFileJoinDaoBinder.with(Provider(builder.contextType, generic<FeedFileJoinDao>(), feedFileJoinDaoCreator))


        val feedLastFileJoinDaoBinder = builder.Bind(generic<FeedLastFileJoinDao>(), null, null)
        // Lambda23 comes after Lambda21 because Lambda22 was already used for MessageDao near the
        // top.
        val feedLastFileJoinDaoCreator = `DatabaseModule$$ExternalSyntheticLambda23`() as NoArgBindingDI<Any>.() -> FeedLastFileJoinDao
        feedLastFileJoinDaoBinder.with(Provider(builder.contextType, generic<FeedLastFileJoinDao>(), feedLastFileJoinDaoCreator))


        val feedChatDaoBinder = builder.Bind(generic<FeedChatDao>(), null, null)
        val feedChatDaoCreator = `DatabaseModule$$ExternalSyntheticLambda24`() as NoArgBindingDI<Any>.() -> FeedChatDao
        feedChatDaoBinder.with(Provider(builder.contextType, generic<FeedChatDao>(), feedChatDaoCreator))


        // ParticipantsDao and ResponsibleDao take creators with no argument and follow the same
        // Provider pattern as the others.
        val participantsDaoBinder = builder.Bind(generic<ParticipantsDao>(), null, null)
        val participantsDaoCreator = `DatabaseModule$$ExternalSyntheticLambda25`() as NoArgBindingDI<Any>.() -> ParticipantsDao
        participantsDaoBinder.with(Provider(builder.contextType, generic<ParticipantsDao>(), participantsDaoCreator))


        val responsibleDaoBinder = builder.Bind(generic<ResponsibleDao>(), null, null)
        val responsibleDaoCreator = `DatabaseModule$$ExternalSyntheticLambda26`() as NoArgBindingDI<Any>.() -> ResponsibleDao
        responsibleDaoBinder.with(Provider(builder.contextType, generic<ResponsibleDao>(), responsibleDaoCreator))


        // OrganizationOfferDao is bound apart from OrganizationDao and OrganizationUsersDao. Each
        // of the three resolves through its own creator.
        val organizationOfferDaoBinder = builder.Bind(generic<OrganizationOfferDao>(), null, null)
        val organizationOfferDaoCreator = `DatabaseModule$$ExternalSyntheticLambda27`(0) as NoArgBindingDI<Any>.() -> OrganizationOfferDao
        organizationOfferDaoBinder.with(Provider(builder.contextType, generic<OrganizationOfferDao>(), organizationOfferDaoCreator))


        // FeedMovedDao is the last binding before the body returns. Adding a DAO means adding its
        // own Bind and with pair in this body, along with a creator class not already used above.
        val feedMovedDaoBinder = builder.Bind(generic<FeedMovedDao>(), null, null)
        val feedMovedDaoCreator = `DatabaseModule$$ExternalSyntheticLambda28`(0) as NoArgBindingDI<Any>.() -> FeedMovedDao
        feedMovedDaoBinder.with(Provider(builder.contextType, generic<FeedMovedDao>(), feedMovedDaoCreator))
    }
}
