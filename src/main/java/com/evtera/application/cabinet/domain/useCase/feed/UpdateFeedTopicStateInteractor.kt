/*
 * Stores the feed state for an organization through the topic repository. Like the thread-state
 * update, it returns Unit, so the call runs inside execute and no Completable reports its outcome.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

class UpdateFeedTopicStateInteractor(
    internal val feedTopicRepository: FeedTopicRepository
) : Interactor<UpdateFeedTopicStateInteractor.Argument, Unit> {
    override fun execute(argument: Argument) {
        // Failures reach the caller only as exceptions thrown from this call.
        feedTopicRepository.insertFeedState(argument.organizationId, argument.state)
    }

    data class Argument(val organizationId: OrganizationId, val state: FeedState)
}
