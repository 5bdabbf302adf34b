/*
 * Loads one feed thread of an organization by forwarding both ids to getByIdThread and returning
 * its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetFeedThreadInteractor(
    internal val feedThreadRepository: FeedThreadRepository
) :
    Interactor<GetFeedThreadInteractor.Argument, Single<FeedThread>> {
    data class Argument(
        val organizationId: OrganizationId,
        val feedThreadId: FeedThreadId
    )

    /**
     * feedThreadId is passed as threadId. Errors from the repository's Single are not caught here
     * and reach the subscriber as they are.
     */
    override fun execute(argument: Argument): Single<FeedThread> =
        feedThreadRepository.getByIdThread(
            organizationId = argument.organizationId,
            threadId = argument.feedThreadId
        )
}
