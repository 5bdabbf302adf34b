/*
 * Routes a feed page request to one of two repositories, chosen by the feed mode. The class holds
 * a TopicsActRepository and a SingleTopicActRepository. For each FeedMode it forwards the same
 * organization, load params, filters, page and force flag to one of them. The Single it returns
 * comes straight from the chosen repository, with no mapping, caching or error handling added
 * here.
 */
package com.evtera.application.android.cabinet.core.repository.feed.feedModeAct

import androidx.compose.runtime.internal.StabilityInferred

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.FeedModeActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.SingleTopicActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.TopicsActRepository

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

@StabilityInferred(parameters = 0)
class AndroidFeedModeActRepository(
    private val topicsActRepository: TopicsActRepository,
    private val singleTopicActRepository: SingleTopicActRepository
) : FeedModeActRepository {

    /**
     * The when has no else branch, so a new FeedMode value will stop this from compiling until it
     * is given a branch. In every branch, page is passed as count and force is passed as
     * isInitial.
     */
    override fun getPageWithFeedMode(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        params: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        page: Int,
        force: Boolean,
        feedMode: FeedMode
    ): Single<ImmutableList<FeedAct>> = when (feedMode) {
        FeedMode.TOPICS -> topicsActRepository.getPageTopics(
            organizationId = organizationId,
            topicId = topicId,
            feedActLoadParams = params,
            feedFilterParams = filterParams,
            count = page,
            isInitial = force
        )
        // Single-topic loading takes no topic id, so topicId is dropped on this path. The
        // organization id is passed as id.
        FeedMode.SINGLE_TOPIC -> singleTopicActRepository.getPageSingleTopic(
            id = organizationId,
            params = params,
            filterParams = filterParams,
            count = page,
            isInitial = force
        )
        // TARGET_TOPIC and LIMITED_WRITERS make the same call as TOPICS. The mode itself is not passed on, so
        // topicsActRepository cannot tell these modes apart.
        FeedMode.TARGET_TOPIC -> topicsActRepository.getPageTopics(
            organizationId = organizationId,
            topicId = topicId,
            feedActLoadParams = params,
            feedFilterParams = filterParams,
            count = page,
            isInitial = force
        )
        FeedMode.LIMITED_WRITERS -> topicsActRepository.getPageTopics(
            organizationId = organizationId,
            topicId = topicId,
            feedActLoadParams = params,
            feedFilterParams = filterParams,
            count = page,
            isInitial = force
        )
    }
}
