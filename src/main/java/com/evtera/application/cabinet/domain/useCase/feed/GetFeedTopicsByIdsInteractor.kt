package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetFeedTopicsByIdsInteractor(
    private val feedTopicRepository: FeedTopicRepository
) : Interactor<GetFeedTopicsByIdsInteractor.Argument, Single<ImmutableList<FeedTopic>>> {
    /**
     * A one-shot Single, unlike the Flowable list interactors: it emits once and does not follow
     * later changes. Ids pass through unchanged, including empty or duplicate ones.
     */
    override fun execute(argument: Argument): Single<ImmutableList<FeedTopic>> =
        feedTopicRepository.get(argument.organizationId, argument.ids)

    data class Argument(
        val organizationId: OrganizationId,
        val ids: ImmutableList<String>
    )
}
