/*
 * Holds a Kodein binding lambda that builds AndroidTopicsActRepository from the feed API, the
 * server contract, the Room database, five DAOs and FeedUserRepository. It also holds a
 * DialogInterface callback that ignores its argument.
 */
package com.evtera.application.android.cabinet.di

import android.content.DialogInterface
import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidTopicsActRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * It receives the same five DAOs that AndroidFeedActRepositoryFactory passes, but
 * FeedUserRepository takes the place of the file and feed-mode repositories. Every argument is
 * resolved by type when the container runs the lambda, and a missing binding makes Kodein throw
 * before the constructor is called.
 */
val AndroidTopicsActRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidTopicsActRepository = {
    AndroidTopicsActRepository(
        feedApi = instance<FeedApi>(),
        feedMovedDao = instance<FeedMovedDao>(),
        feedActDao = instance<FeedActDao>(),
        feedFileJoinDao = instance<FeedFileJoinDao>(),
        feedLastFileJoinDao = instance<FeedLastFileJoinDao>(),
        fileDao = instance<FileDao>(),
        server = instance<CabinetContracts.Server>(),
        cabinetDatabase = instance<CabinetDatabase>(),
        feedUserRepository = instance<FeedUserRepository>()
    )
}

// Dialog callback of the contract detail screen that does nothing
val contractDetailDialogNoOp: (DialogInterface) -> Unit = { _ -> }
