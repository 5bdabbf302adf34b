package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetFeedTopicsByIdsInteractor(
    internal val feedTopicRepository: FeedTopicRepository
) : Interactor<GetFeedTopicsByIdsInteractor.Argument, Single<ImmutableList<FeedTopic>>> {
    /**
     * A one-shot Single, unlike the Flowable list interactors: it emits once and does not follow
     * later changes. Only the organization's topics whose ids are listed are kept.
     */
    override fun execute(argument: Argument): Single<ImmutableList<FeedTopic>> =
        feedTopicRepository.get(argument.organizationId, emptySet())
            .map { topics -> topics.filter { it.id.value in argument.ids }.toImmutableList() }

    data class Argument(
        val organizationId: OrganizationId,
        val ids: ImmutableList<String>
    )
}
