/*
 * Registers the app's Room database and its DAOs with Kodein under one module. A single
 * CabinetDatabase is built once as an eager singleton. Every DAO binding is a provider that asks
 * that shared database for its DAO, so all DAOs and the RoomDatabase binding work over the same
 * database instance. A container that imports this module must also bind the object the builder
 * resolves as its first argument, which Room's builder takes as its Context.
 */
package com.evtera.application.android.cabinet.di

import androidx.room.Room
import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.*
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.provider

internal object DatabaseModule {

    val module = DI.Module("Database") {
        // With an eager singleton, the database is built as soon as the DI container is created,
        // not on first lookup, so a missing Context binding fails at startup rather than later in
        // a screen.
        bind<CabinetDatabase>() with eagerSingleton {
            // "CabinetDatabase" is the database file name on disk, so renaming it opens a fresh,
            // empty database. The fallbackToDestructiveMigration call makes Room drop and recreate
            // the tables when the stored schema version has no migration path, so cached rows are
            // lost instead of the app crashing on open.
            Room.databaseBuilder(
                instance(),
                CabinetDatabase::class.java, "CabinetDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        // Each provider runs its getter again on every lookup instead of keeping the result in the
        // container. Whatever object the getter returns, it reads and writes through the one eager
        // database above.
        bind<OrganizationDao>() with provider { instance<CabinetDatabase>().organizationsDao() }
        bind<AccountingClientDao>() with provider { instance<CabinetDatabase>().accountingClientDao() }
        bind<AccountingUnitDao>() with provider { instance<CabinetDatabase>().accountingUnitDao() }

        bind<ClosingDocClientsDao>() with provider { instance<CabinetDatabase>().closingDocDao() }
        bind<ClosingDocContractDao>() with provider { instance<CabinetDatabase>().closingDocContractDao() }

        bind<FeedAgentDao>() with provider { instance<CabinetDatabase>().feedAgentDao() }
        bind<FeedThreadDao>() with provider { instance<CabinetDatabase>().feedThreadDao() }
        bind<FeedActDao>() with provider { instance<CabinetDatabase>().feedActDao() }
        bind<FeedTopicDao>() with provider { instance<CabinetDatabase>().feedTopicDao() }

        bind<CalendarDataDao>() with provider { instance<CabinetDatabase>().calendarDataDao() }
        bind<CalendarTaskDao>() with provider { instance<CabinetDatabase>().calendarTaskDao() }
        bind<CalendarTaskHistoryDao>() with provider { instance<CabinetDatabase>().calendarTaskHistoryDao() }
        bind<CalendarTaskReminderDao>() with provider { instance<CabinetDatabase>().calendarTaskReminderDao() }

        // The database also under its base type, for the repositories that run transactions.
        bind<RoomDatabase>() with provider { instance<CabinetDatabase>() }

        bind<AccountingOrganizationDao>() with provider { instance<CabinetDatabase>().accountingOrganizationDao() }
        bind<AccountingOrganizationShippingDao>() with provider { instance<CabinetDatabase>().accountingOrganizationShippingDao() }
        bind<AccountingOrganizationStoreDao>() with provider { instance<CabinetDatabase>().accountingOrganizationStoreDao() }
        bind<OrganizationOfferDao>() with provider { instance<CabinetDatabase>().organizationOfferDao() }
        bind<OrganizationUsersDao>() with provider { instance<CabinetDatabase>().organizationUsersDao() }
        bind<ResponsibleDao>() with provider { instance<CabinetDatabase>().responsibleDao() }

        bind<ClosingDebitsHistoryDao>() with provider { instance<CabinetDatabase>().closingDebitsHistoryDao() }
        bind<ClosingDebitsDocDao>() with provider { instance<CabinetDatabase>().closingDebitsDocDao() }
        bind<ClosingDebitsDetailDao>() with provider { instance<CabinetDatabase>().closingDebitsDetailDao() }
        bind<ClosingDebitBatchItemDao>() with provider { instance<CabinetDatabase>().closingDebitBatchItemDao() }
        bind<StatementDao>() with provider { instance<CabinetDatabase>().statementDao() }
        bind<NotificationSuspensionDao>() with provider { instance<CabinetDatabase>().notificationSuspensionDao() }

        bind<FeedMovedDao>() with provider { instance<CabinetDatabase>().feedMovedDao() }
        bind<FeedChatDao>() with provider { instance<CabinetDatabase>().feedChatDao() }
        bind<FeedFileJoinDao>() with provider { instance<CabinetDatabase>().feedFileJoinDao() }
        bind<FeedLastFileJoinDao>() with provider { instance<CabinetDatabase>().feedLastFileJoinDao() }
        bind<ChatDao>() with provider { instance<CabinetDatabase>().chatDao() }
        bind<ChatStateDao>() with provider { instance<CabinetDatabase>().chatStateDao() }
        bind<MessageDao>() with provider { instance<CabinetDatabase>().messageDao() }
        bind<ParticipantsDao>() with provider { instance<CabinetDatabase>().participantsDao() }
        bind<FileDao>() with provider { instance<CabinetDatabase>().fileDao() }
        // Each DAO getter on CabinetDatabase needs its own binding here. Without one, Kodein fails
        // when that DAO is requested for injection, not when the module is built.
        bind<FileJoinDao>() with provider { instance<CabinetDatabase>().fileJoinDao() }
    }

}
