/*
 * Supplies a Kodein binding lambda that builds AndroidFeedActRepository from ten dependencies: the
 * feed API, the server contract, the Room database, five DAOs and two domain repositories
 * (FileRepository and FeedModeActRepository). Each dependency is looked up by its type through
 * instance(), in argument order, when the container invokes the lambda.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedActRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.FeedModeActRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Runs inside the binding's DI context, so each instance() call needs a binding for that exact
 * type. If any lookup fails, Kodein throws and no repository is built. Named arguments keep the
 * wiring correct if the constructor parameters are reordered.
 */
val AndroidFeedActRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidFeedActRepository = {
    AndroidFeedActRepository(
        feedApi = instance<FeedApi>(),
        feedMovedDao = instance<FeedMovedDao>(),
        feedActDao = instance<FeedActDao>(),
        feedFileJoinDao = instance<FeedFileJoinDao>(),
        feedLastFileJoinDao = instance<FeedLastFileJoinDao>(),
        fileDao = instance<FileDao>(),
        server = instance<CabinetContracts.Server>(),
        cabinetDatabase = instance<CabinetDatabase>(),
        fileRepository = instance<FileRepository>(),
        feedModeActRepository = instance<FeedModeActRepository>(),
    )
}
