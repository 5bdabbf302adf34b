package com.evtera.application.android.cabinet.di

import androidx.room.Room
import com.evtera.application.android.cabinet.persistence.room.*
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.provider

internal object DatabaseModule {

    val module = DI.Module("Database") {
        // Eager singleton: the database is built once, when the container is created, and every
        // DAO below comes from it. Without a migration for a new schema version, Room drops and
        // recreates the tables, so stored data is lost.
        bind<CabinetDatabase>() with eagerSingleton {
            Room.databaseBuilder(
                instance(),
                CabinetDatabase::class.java, "CabinetDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        // Provider re-runs the accessor on each injection instead of caching the DAO itself.
        bind<OrganizationDao>() with provider { instance<CabinetDatabase>().organizationsDao() }
        bind<AccountingClientDao>() with provider { instance<CabinetDatabase>().accountingClientDao() }
        bind<AccountingUnitDao>() with provider { instance<CabinetDatabase>().accountingUnitDao() }

        bind<ClosingDocDao>() with provider { instance<CabinetDatabase>().closingDocDao() }
        bind<ClosingDocContractDao>() with provider { instance<CabinetDatabase>().closingDocContractDao() }

        bind<FeedAgentDao>() with provider { instance<CabinetDatabase>().feedAgentDao() }
        bind<FeedThreadDao>() with provider { instance<CabinetDatabase>().feedThreadDao() }
        bind<FeedActDao>() with provider { instance<CabinetDatabase>().feedActDao() }
        bind<FeedTopicDao>() with provider { instance<CabinetDatabase>().feedTopicDao() }

        bind<CalendarDataDao>() with provider { instance<CabinetDatabase>().calendarDataDao() }
        bind<CalendarTaskDao>() with provider { instance<CabinetDatabase>().calendarTaskDao() }
        bind<CalendarTaskHistoryDao>() with provider { instance<CabinetDatabase>().calendarTaskHistoryDao() }
        bind<CalendarTaskReminderDao>() with provider { instance<CabinetDatabase>().calendarTaskReminderDao() }
    }

}
