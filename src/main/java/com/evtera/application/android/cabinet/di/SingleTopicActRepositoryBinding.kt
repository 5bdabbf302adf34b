/*
 * Produces an AndroidSingleTopicActRepository for Kodein by looking up nine dependencies, each by
 * type with no tag, and passing them by position to its constructor. The set matches the one used
 * for the feed act thread repository, except that FileRepository is not requested. This repository
 * therefore gets the feed API, the feed DAOs, the file DAO, the server contract, the database and
 * FeedUserRepository only.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidSingleTopicActRepository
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
import org.kodein.type.generic

class SingleTopicActRepositoryBinding : Function1<NoArgBindingDI<*>, AndroidSingleTopicActRepository> {
  override fun invoke(binding: NoArgBindingDI<*>): AndroidSingleTopicActRepository {
    // The lookups run in sequence each time the binding is invoked. A missing binding for any type
    // throws before the constructor runs.
    val feedApi = binding.directDI.Instance(generic<FeedApi>(), null)
    val feedMovedDao = binding.directDI.Instance(generic<FeedMovedDao>(), null)
    val feedActDao = binding.directDI.Instance(generic<FeedActDao>(), null)
    val feedFileJoinDao = binding.directDI.Instance(generic<FeedFileJoinDao>(), null)
    val feedLastFileJoinDao = binding.directDI.Instance(generic<FeedLastFileJoinDao>(), null)
    val fileDao = binding.directDI.Instance(generic<FileDao>(), null)
    val server = binding.directDI.Instance(generic<CabinetContracts.Server>(), null)
    val cabinetDatabase = binding.directDI.Instance(generic<CabinetDatabase>(), null)
    val feedUserRepository = binding.directDI.Instance(generic<FeedUserRepository>(), null)
    // The arguments go by position, so any change to their order must follow the constructor's
    // parameter order.
    return AndroidSingleTopicActRepository(feedApi, feedMovedDao, feedActDao, feedFileJoinDao, feedLastFileJoinDao, fileDao, server, cabinetDatabase, feedUserRepository)
  }
}
