/*
 * Defines loading of feed acts for one organization and topic, sized by count with an isInitial
 * flag and optional filters, emitted once as a Single immutable list.
 */
package com.evtera.application.cabinet.domain.repository.feed.feedModeAct

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

interface TopicsActRepository {
    /**
     * Takes the same arguments as SingleTopicActRepository.getPageSingleTopic, plus a FeedTopicId.
     */
    fun getPageTopics(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedActLoadParams: FeedActLoadParams,
        feedFilterParams: FeedFilterParams?,
        count: Int,
        isInitial: Boolean,
    ): Single<ImmutableList<FeedAct>>
}
