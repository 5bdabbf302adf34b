/*
 * Picks one of two repository streams from the feed mode and returns it as a Flowable of topic
 * lists that carry users. execute only chooses the stream and adds no filtering or mapping of its
 * own.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList

class GetFeedTopicListWithUsersInteractor(
    private val feedTopicRepository: FeedTopicRepository
) : Interactor<GetFeedTopicListWithUsersInteractor.Argument, Flowable<ImmutableList<FeedTopic>>> {
    override fun execute(argument: Argument): Flowable<ImmutableList<FeedTopic>> = with(argument) {
        // Because the when is the body's expression, every FeedMode value must have a branch
        // before the code compiles.
        when (feedMode) {
            FeedMode.TOPICS -> feedTopicRepository.changesTopicsWithUsers(organizationId)
            FeedMode.SINGLE_TOPIC -> feedTopicRepository.changesSingleTopicWithUsers(organizationId)
            // TARGET_TOPIC and LIMITED_WRITERS return exactly the TOPICS stream, so the emitted
            // lists cannot tell these three modes apart.
            FeedMode.TARGET_TOPIC, FeedMode.LIMITED_WRITERS -> feedTopicRepository.changesTopicsWithUsers(organizationId)
        }
    }

    data class Argument(
        val organizationId: OrganizationId,
        val feedMode: FeedMode
    )
}
