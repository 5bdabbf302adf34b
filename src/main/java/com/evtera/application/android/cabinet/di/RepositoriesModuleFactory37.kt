package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidClearChatRepository
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedTopicDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Builds an AndroidClearChatRepository from three feed DAOs and the database. All four are
 * resolved untagged from p1's container.
 */
class RepositoriesModuleFactory37() : (Any) -> Any {

    /**
     * p1 has to be a NoArgBindingDI. The first argument casts it, and that smart cast lets the
     * other arguments use p1.directDI directly.
     */
    override fun invoke(p1: Any): Any {
        // Arguments are positional and must stay in constructor order: thread DAO, act DAO, topic
        // DAO, then database.
        return AndroidClearChatRepository(
            (p1 as NoArgBindingDI<*>).directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeReference<FeedThreadDao>() {}.superType
                    ) as JVMTypeToken<FeedThreadDao>, FeedThreadDao::class.java
                ), null
            ) as FeedThreadDao,
            p1.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeReference<FeedActDao>() {}.superType
                    ) as JVMTypeToken<FeedActDao>, FeedActDao::class.java
                ), null
            ) as FeedActDao,
            p1.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeReference<FeedTopicDao>() {}.superType
                    ) as JVMTypeToken<FeedTopicDao>, FeedTopicDao::class.java
                ), null
            ) as FeedTopicDao,
            p1.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeReference<CabinetDatabase>() {}.superType
                    ) as JVMTypeToken<CabinetDatabase>, CabinetDatabase::class.java
                ), null
            ) as CabinetDatabase,
        )
    }
}
