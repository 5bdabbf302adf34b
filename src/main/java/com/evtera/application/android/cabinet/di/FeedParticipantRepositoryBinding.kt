/*
 * Builds an AndroidFeedParticipantRepository from a Kodein binding context. It combines the feed
 * network API, three Room DAOs (for participants, feed agents and organization users) and the
 * server contract. The argument is typed Any and cast to NoArgBindingDI, so any other argument
 * throws ClassCastException. Each call constructs a new repository.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedParticipantRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.dao.FeedAgentDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.android.cabinet.persistence.room.dao.ParticipantsDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class FeedParticipantRepositoryBinding : Function1<Any, Any> {
    override fun invoke(binding: Any): Any {
        binding as NoArgBindingDI<*>
        return AndroidFeedParticipantRepository(
            binding.instance<FeedApi>(),
            binding.instance<ParticipantsDao>(),
            binding.instance<FeedAgentDao>(),
            binding.instance<OrganizationUsersDao>(),
            binding.instance<CabinetContracts.Server>()
        )
    }
}
