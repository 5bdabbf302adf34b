/*
 * Starts a sync of all feed topics for one organization by delegating to the topic repository and
 * passing its Completable back untouched.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SyncFeedTopicsInteractor(
    private val feedTopicRepository: FeedTopicRepository
) : Interactor<SyncFeedTopicsInteractor.Argument, Completable> {
    override fun execute(argument: Argument): Completable =
        feedTopicRepository.syncFeedTopics(argument.organizationId)

    /**
     * Only the organization id is needed here, while the thread sync also takes a topic id.
     */
    data class Argument(val organizationId: OrganizationId)
}
