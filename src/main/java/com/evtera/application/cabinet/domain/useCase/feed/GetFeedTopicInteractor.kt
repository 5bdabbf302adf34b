/*
 * Looks up one feed topic by forwarding the organization and topic ids to the repository's getById
 * and returning its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetFeedTopicInteractor(
    private val feedTopicRepository: FeedTopicRepository
) :
    Interactor<GetFeedTopicInteractor.Argument, Single<FeedTopic>> {
    data class Argument(
        val organizationId: OrganizationId,
        val feedTopicId: FeedTopicId
    )

    /**
     * The organization id goes into the parameter named id and the feed topic id into topicId.
     * Neither is validated here.
     */
    override fun execute(argument: Argument): Single<FeedTopic> = feedTopicRepository.getById(
        id = argument.organizationId,
        topicId = argument.feedTopicId
    )
}
