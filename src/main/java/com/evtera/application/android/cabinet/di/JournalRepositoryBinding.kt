/*
 * Builds an AndroidJournalRepository from the journal API and the OrganizationUserRepository
 * resolved from a Kodein binding context, so that repository must also be bound. An argument that
 * is not a NoArgBindingDI makes the cast throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidJournalRepository
import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class JournalRepositoryBinding : Function1<Any, Any> {
    override fun invoke(binding: Any): Any {
        binding as NoArgBindingDI<*>
        return AndroidJournalRepository(binding.instance<JournalApi>(), binding.instance<OrganizationUserRepository>())
    }
}
