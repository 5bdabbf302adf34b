/*
 * Builds a FeedActsThreadViewModel from five screen arguments plus fourteen dependencies looked up
 * in a Kodein DirectDI. FeedActsThreadViewModelBinding registers an instance of this class as the
 * provider function, so every request for the view model runs invoke against the container making
 * the request. The screen arguments come first and go through unchanged. The fourteen dependencies
 * follow: seven repositories, four interactors, the download service, the navigation state and an
 * error handler. A binding missing for any of them makes Kodein throw when the view model is
 * requested, not when the binding is declared.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DirectDI
import org.kodein.type.generic

/**
 * The screen arguments are public values fixed at construction, so every view model built by one
 * provider gets the same thread, topic, organization and mode. initMessageId may be null and is
 * passed on as it is.
 */
internal class FeedActsThreadViewModelProvider(
    val feedMode: FeedMode,
    val defaultTopicId: FeedTopicId,
    val organizationId: OrganizationId,
    val threadId: FeedThreadId,
    val initMessageId: FeedActId?
) : (DirectDI) -> FeedActsThreadViewModel {

    /**
     * All arguments are positional, so their order must match the FeedActsThreadViewModel
     * constructor. Two entries of the same type would swap without any error. Every lookup is
     * untagged except the ErrorHandler, which is requested with the ALL tag from
     * ErrorHandlerModule. An ErrorHandler bound only without that tag therefore is not found.
     */
    override fun invoke(
        di: DirectDI
    ): FeedActsThreadViewModel = FeedActsThreadViewModel(
        feedMode,
        defaultTopicId,
        organizationId,
        threadId,
        initMessageId,
        di.directDI.Instance(
            type = generic<FeedActThreadRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedChatRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedThreadRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedParticipantRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedUnreadRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<OrganizationUserRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedAgentRepository>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<GetFeedTopicInteractor>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<GetFeedThreadInteractor>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<GetFeedTopicListForModeInteractor>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<DownloadService>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<GetAccountInteractor>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<FeedNavigationState>(),
            tag = null
        ),
        di.directDI.Instance(
            type = generic<ErrorHandler>(),
            tag = ErrorHandlerModule.ErrorHandlerType.ALL
        )
    )
}
