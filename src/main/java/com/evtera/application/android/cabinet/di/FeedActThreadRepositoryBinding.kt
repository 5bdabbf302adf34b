/*
 * Builds an AndroidFeedActThreadRepository whenever the Kodein container invokes this binding.
 * invoke looks up ten dependencies from the binding's direct DI, each by type with no tag, and
 * passes them by position to the constructor. The network API, the Room DAOs, the server contract
 * and the database come from the persistence layer. FileRepository and FeedUserRepository are
 * domain repositories resolved from the same container. Nothing is cached here, so how often a new
 * repository is made depends on the binding this function is registered with.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedActThreadRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class FeedActThreadRepositoryBinding : Function1<NoArgBindingDI<*>, AndroidFeedActThreadRepository> {
  override fun invoke(binding: NoArgBindingDI<*>): AndroidFeedActThreadRepository {
    // If any of these types has no binding in the container, the Kodein lookup throws and no
    // repository is created.
    val feedApi = binding.directDI.Instance(generic<FeedApi>(), null)
    val feedMovedDao = binding.directDI.Instance(generic<FeedMovedDao>(), null)
    val feedActDao = binding.directDI.Instance(generic<FeedActDao>(), null)
    val feedFileJoinDao = binding.directDI.Instance(generic<FeedFileJoinDao>(), null)
    val feedLastFileJoinDao = binding.directDI.Instance(generic<FeedLastFileJoinDao>(), null)
    val fileDao = binding.directDI.Instance(generic<FileDao>(), null)
    val server = binding.directDI.Instance(generic<CabinetContracts.Server>(), null)
    val cabinetDatabase = binding.directDI.Instance(generic<CabinetDatabase>(), null)
    val fileRepository = binding.directDI.Instance(generic<FileRepository>(), null)
    val feedUserRepository = binding.directDI.Instance(generic<FeedUserRepository>(), null)
    return AndroidFeedActThreadRepository(feedApi, feedMovedDao, feedActDao, feedFileJoinDao, feedLastFileJoinDao, fileDao, server, cabinetDatabase, fileRepository, feedUserRepository)
  }
}
