/*
 * One function type serves two roles chosen by classId, so the receiver passed in must match the
 * id. It must be a NoArgBindingDI when classId is 0 and a DI.MainBuilder otherwise; a mismatch
 * makes the cast throw ClassCastException. The return value is a repository in the first case and
 * Unit in the second, so callers must cast it themselves.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedChatRepository
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedChatDao
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailScreen
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedRepository
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

/**
 * Shared lambda: with [classId] 0 it builds the feed chat repository,
 * otherwise it binds the contract detail presenter as a screen observer.
 */
class RepositoriesModuleLambda33(private val classId: Int) : Function1<Any,
    Any> {
  /**
   * Any classId other than 0, such as 1 or -5, takes the builder branch.
   */
  override fun invoke(receiver: Any): Any = when(classId)  {
    0 -> {
      val binding = receiver as NoArgBindingDI<*>
      val feedChatDao = binding.directDI.Instance(generic<FeedChatDao>(), null)
      val feedActDao = binding.directDI.Instance(generic<FeedActDao>(), null)
      val feedRepository = binding.directDI.Instance(generic<FeedRepository>(), null)
      val feedActRepository = binding.directDI.Instance(generic<FeedActRepository>(), null)
      // The thread, file and organization user repositories are requested as domain interfaces, so
      // the chat repository uses whichever implementation the container binds for each.
      val feedActThreadRepository = binding.directDI.Instance(generic<FeedActThreadRepository>(), null)
      val fileRepository = binding.directDI.Instance(generic<FileRepository>(), null)
      val organizationUserRepository = binding.directDI.Instance(generic<OrganizationUserRepository>(), null)
      AndroidFeedChatRepository(feedChatDao, feedActDao, feedRepository, feedActRepository, feedActThreadRepository, fileRepository, organizationUserRepository)
    }

    else -> {
      val builder = receiver as DI.MainBuilder
      // This binds ScreenObserver with a Provider whose context type is ContractDetailScreen. Each
      // retrieval in that context creates a new ContractDetailPresenter from
      // RepositoriesModuleFactory36(1).
      builder.Bind(generic<ScreenObserver>(), null, null) with Provider(generic<ContractDetailScreen>(), generic<ContractDetailPresenter>(), { RepositoriesModuleFactory36(1)(this) as ContractDetailPresenter })
      Unit
    }
  }
}
