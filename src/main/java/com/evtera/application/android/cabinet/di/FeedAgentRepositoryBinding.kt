/*
 * Gives the Kodein container an AndroidFeedAgentRepository by looking up four dependencies, each
 * by type with no tag: the feed API, the agent DAO, the server contract and the organization API.
 * They are passed to the constructor in that order.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAgentRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.FeedAgentDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class FeedAgentRepositoryBinding : Function1<NoArgBindingDI<*>, AndroidFeedAgentRepository> {
  override fun invoke(binding: NoArgBindingDI<*>): AndroidFeedAgentRepository {
    val feedApi = binding.directDI.Instance(generic<FeedApi>(), null)
    val feedAgentDao = binding.directDI.Instance(generic<FeedAgentDao>(), null)
    val server = binding.directDI.Instance(generic<CabinetContracts.Server>(), null)
    val organizationApi = binding.directDI.Instance(generic<OrganizationApi>(), null)
    // The arguments go by position, so their order must match the constructor's parameter list.
    return AndroidFeedAgentRepository(feedApi, feedAgentDao, server, organizationApi)
  }
}
