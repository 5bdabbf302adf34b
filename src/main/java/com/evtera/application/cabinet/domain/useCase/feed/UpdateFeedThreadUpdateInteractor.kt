/*
 * Applies a batch of thread updates for an organization through the thread repository and returns
 * its Completable.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class UpdateFeedThreadUpdateInteractor(
    internal val feedThreadRepository: FeedThreadRepository
) : Interactor<UpdateFeedThreadUpdateInteractor.Argument, Completable> {
    override fun execute(argument: Argument): Completable =
        feedThreadRepository.updateThreads(argument.organizationId, argument.threadsUpdate)

    /**
     * threadsUpdate is passed on as is. An empty list still reaches the repository because nothing
     * here checks for it.
     */
    data class Argument(val organizationId: OrganizationId, val threadsUpdate: List<FeedThreadUpdate>)
}
