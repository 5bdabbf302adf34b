/*
 * Builds a FeedActsViewModel from a Kodein DirectDI container. The five screen values fixed at
 * construction are combined with repositories, interactors, services, navigation state and an
 * error handler, all looked up in the container each time invoke runs.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListWithUsersInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedThreadInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * initMessageId is nullable here, and a null value goes into the view model as it is.
 */
class FeedActsViewModelProvider(
    private val feedMode: FeedMode,
    private val defaultTopicId: FeedTopicId,
    private val organizationId: OrganizationId,
    private val topicId: FeedTopicId,
    private val initMessageId: FeedActId?
) : (DirectDI) -> FeedActsViewModel {

    /**
     * with(diContainer) makes each instance<T>() resolve against this container. A missing binding
     * makes invoke throw when it runs, not when the provider is built. ErrorHandler is requested
     * with tag ErrorHandlerType.ALL, so only the binding registered under that tag is used.
     */
    override fun invoke(diContainer: DirectDI): FeedActsViewModel = with(diContainer) {
        // The arguments are positional, so their order must match FeedActsViewModel's constructor.
        // The five screen values come first, followed by the resolved dependencies.
        FeedActsViewModel(
            feedMode,
            defaultTopicId,
            organizationId,
            topicId,
            initMessageId,
            instance<FeedActRepository>(),
            instance<FeedThreadRepository>(),
            instance<FeedChatRepository>(),
            instance<FeedTopicRepository>(),
            instance<FeedParticipantRepository>(),
            instance<FeedUnreadRepository>(),
            instance<OrganizationUserRepository>(),
            instance<FeedAgentRepository>(),
            instance<SyncFeedThreadInteractor>(),
            instance<GetFeedTopicInteractor>(),
            instance<GetFeedThreadInteractor>(),
            instance<GetFeedTopicListWithUsersInteractor>(),
            instance<DownloadService>(),
            instance<GetAccountInteractor>(),
            instance<FeedNavigationState>(),
            instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
        )
    }
}
