package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList

class GetFeedTopicListForModeInteractor(
    private val feedTopicRepository: FeedTopicRepository
) : Interactor<GetFeedTopicListForModeInteractor.Argument, Flowable<ImmutableList<FeedTopic>>> {
    override fun execute(argument: Argument): Flowable<ImmutableList<FeedTopic>> = with(argument) {
        // The when is an exhaustive expression, so a new FeedMode will not compile until it is
        // mapped here. Only SINGLE_TOPIC uses the single-topic stream. TARGET_TOPIC and
        // LIMITED_WRITERS share the TOPICS stream.
        when (feedMode) {
            FeedMode.TOPICS -> feedTopicRepository.changesTopics(organizationId)
            FeedMode.SINGLE_TOPIC -> feedTopicRepository.changesSingleTopic(organizationId)
            FeedMode.TARGET_TOPIC, FeedMode.LIMITED_WRITERS -> feedTopicRepository.changesTopics(organizationId)
        }
    }

    data class Argument(
        val organizationId: OrganizationId,
        val feedMode: FeedMode
    )
}
