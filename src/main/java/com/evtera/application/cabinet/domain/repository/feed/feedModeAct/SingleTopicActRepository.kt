/*
 * Defines loading of feed acts for an organization, sized by count with an isInitial flag and
 * optional filters, emitted once as a Single immutable list.
 */
package com.evtera.application.cabinet.domain.repository.feed.feedModeAct

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

interface SingleTopicActRepository {
    /**
     * Unlike TopicsActRepository.getPageTopics, no FeedTopicId is taken here.
     */
    fun getPageSingleTopic(
        id: OrganizationId,
        params: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        count: Int,
        isInitial: Boolean,
    ): Single<ImmutableList<FeedAct>>
}
