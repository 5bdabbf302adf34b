/*
 * Creates an AndroidOrganizationRepository for Kodein from five dependencies, each looked up by
 * type with no tag. They are a Room database, the organization DAO, the organization API, and the
 * account and chat state domain repositories.
 */
package com.evtera.application.android.cabinet.di

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationDao
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class OrganizationRepositoryBinding : Function1<NoArgBindingDI<*>, AndroidOrganizationRepository> {
  override fun invoke(binding: NoArgBindingDI<*>): AndroidOrganizationRepository {
    // This asks for the base RoomDatabase type, not a specific database class as the feed bindings
    // do. It is therefore resolved from whatever binding the container holds for RoomDatabase
    // itself.
    val roomDatabase = binding.directDI.Instance(generic<RoomDatabase>(), null)
    val organizationDao = binding.directDI.Instance(generic<OrganizationDao>(), null)
    val organizationApi = binding.directDI.Instance(generic<OrganizationApi>(), null)
    val accountRepository = binding.directDI.Instance(generic<AccountRepository>(), null)
    val chatStateRepository = binding.directDI.Instance(generic<ChatStateRepository>(), null)
    return AndroidOrganizationRepository(roomDatabase, organizationDao, organizationApi, accountRepository, chatStateRepository)
  }
}
