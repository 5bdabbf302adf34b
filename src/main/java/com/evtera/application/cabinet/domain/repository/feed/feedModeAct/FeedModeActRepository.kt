/*
 * Defines loading of one page of feed acts for an organization and topic under a given FeedMode,
 * with optional filters, emitted once as a Single of an immutable list.
 */
package com.evtera.application.cabinet.domain.repository.feed.feedModeAct

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

interface FeedModeActRepository {
    /**
     * filterParams may be null; page and force are passed to the implementation, which decides how
     * they affect the load.
     */
    fun getPageWithFeedMode(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        params: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        page: Int,
        force: Boolean,
        feedMode: FeedMode
    ): Single<ImmutableList<FeedAct>>
}
