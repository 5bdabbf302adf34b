/*
 * Stores a feed thread state for an organization through the topic repository rather than the
 * thread repository. execute returns Unit, so the repository call is made inside execute and there
 * is no stream to subscribe to.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

class UpdateFeedThreadStateInteractor(
    internal val feedTopicRepository: FeedTopicRepository
) : Interactor<UpdateFeedThreadStateInteractor.Argument, Unit> {
    /**
     * Any exception thrown by the repository reaches the caller directly.
     */
    override fun execute(argument: Argument) {
        feedTopicRepository.insertFeedThreadState(argument.organizationId, argument.state)
    }

    data class Argument(val organizationId: OrganizationId, val state: FeedThreadState)
}
