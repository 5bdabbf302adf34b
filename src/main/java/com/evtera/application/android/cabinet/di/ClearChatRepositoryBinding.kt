package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.feed.AndroidClearChatRepository
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedTopicDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds an AndroidClearChatRepository from three feed DAOs and the database. All four are
 * resolved untagged from di's container.
 */
class ClearChatRepositoryBinding() : (Any) -> Any {

    /**
     * di has to be a NoArgBindingDI. The first argument casts it, and that smart cast lets the
     * other arguments use di.directDI directly.
     */
    override fun invoke(di: Any): Any {
        // Arguments are positional and must stay in constructor order: thread DAO, act DAO, topic
        // DAO, then database.
        return AndroidClearChatRepository(
            (di as NoArgBindingDI<*>).directDI.Instance(
                generic<FeedThreadDao>(), null
            ),
            di.directDI.Instance(
                generic<FeedActDao>(), null
            ),
            di.directDI.Instance(
                generic<FeedTopicDao>(), null
            ),
            di.directDI.Instance(
                generic<CabinetDatabase>(), null
            ),
        )
    }
}
