/*
 * Supplies a Kodein binding lambda that builds AndroidFeedRepository from eight dependencies
 * resolved by type. They are the feed API, the server contract, the Room database, two DAOs, and
 * three domain repositories for acts, act threads and chat state.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * The domain-level FeedActRepository is passed as feedActsRepository next to the raw FeedActDao,
 * so both types must be bound. A missing binding for either one makes Kodein throw when this
 * lambda runs.
 */
val AndroidFeedRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidFeedRepository = {
    AndroidFeedRepository(
        feedApi = instance<FeedApi>(),
        feedActDao = instance<FeedActDao>(),
        feedFileJoinDao = instance<FeedFileJoinDao>(),
        server = instance<CabinetContracts.Server>(),
        cabinetDatabase = instance<CabinetDatabase>(),
        feedActsRepository = instance<FeedActRepository>(),
        feedActThreadRepository = instance<FeedActThreadRepository>(),
        chatStateRepository = instance<ChatStateRepository>(),
    )
}
