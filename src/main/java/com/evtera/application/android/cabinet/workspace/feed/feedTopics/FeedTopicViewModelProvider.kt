/*
 * Builds a FeedTopicViewModel from a Kodein DirectDI container. It joins three values fixed when
 * the provider is created with six dependencies that are looked up only when the provider is
 * invoked. Because the class is itself a (DirectDI) -> FeedTopicViewModel function, it can be
 * passed wherever such a factory is expected. Each invoke builds a new view model.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DirectDI
import org.kodein.di.instance

class FeedTopicViewModelProvider(
    private val feedMode: FeedMode,
    private val defaultTopicId: String,
    private val organizationId: OrganizationId,
) : (DirectDI) -> FeedTopicViewModel {
    /**
     * Every lookup happens inside this call, so a binding that is missing fails here and not when
     * the provider is built.
     */
    override fun invoke(di: DirectDI): FeedTopicViewModel {
        val getFeedTopicListForModeInteractor: GetFeedTopicListForModeInteractor = di.instance()
        val syncFeedTopicsInteractor: SyncFeedTopicsInteractor = di.instance()
        val organizationRepository: OrganizationRepository = di.instance()
        val switchOrganizationInteractor: SwitchOrganizationInteractor = di.instance()
        val getAccountInteractor: GetAccountInteractor = di.instance()
        // The ErrorHandler is looked up under the ALL tag, so an untagged ErrorHandler binding is
        // not used here.
        val errorHandler: ErrorHandler = di.instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
        return FeedTopicViewModel(
            feedMode = feedMode,
            defaultTopicId = defaultTopicId,
            organizationId = organizationId,
            getFeedTopicListForModeInteractor = getFeedTopicListForModeInteractor,
            syncFeedTopicsInteractor = syncFeedTopicsInteractor,
            organizationRepository = organizationRepository,
            switchOrganizationInteractor = switchOrganizationInteractor,
            getAccountInteractor = getAccountInteractor,
            errorHandler = errorHandler,
        )
    }
}
