/*
 * Streams an organization's thread lists from the repository's changes method and passes on each
 * emitted immutable list unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

class GetFeedThreadListInteractor(
    private val feedThreadRepository: FeedThreadRepository
) :
    Interactor<GetFeedThreadListInteractor.Argument, Flowable<ImmutableList<FeedThread>>> {
    data class Argument(
        val organizationId: OrganizationId,
    )

    override fun execute(argument: Argument): Flowable<ImmutableList<FeedThread>> =
        feedThreadRepository.changes(
            organizationId = argument.organizationId,
            feedTopicId = FeedTopicId("")
        )
}
