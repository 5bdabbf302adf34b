/*
 * Starts a sync of one topic's feed thread for an organization by passing both ids to the thread
 * repository and returning its Completable unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SyncFeedThreadInteractor(
    private val feedThreadRepository: FeedThreadRepository
): Interactor<SyncFeedThreadInteractor.Argument, Completable> {
    /**
     * The Completable is returned as is, so completion and errors come straight from the
     * repository.
     */
    override fun execute(argument: Argument): Completable =
        feedThreadRepository.syncFeedThread(argument.organizationId, argument.feedTopicId)

    data class Argument(
        val organizationId: OrganizationId,
        val feedTopicId: FeedTopicId
    )
}
