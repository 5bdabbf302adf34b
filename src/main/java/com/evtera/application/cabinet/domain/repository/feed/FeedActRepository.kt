package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

/**
 * Topic-level feed acts. Every method except invalidateFeedDao takes an OrganizationId. All but
 * addLocalFeed and invalidateFeedDao also take a FeedMode, so the same topic may be read or
 * written per mode.
 */
interface FeedActRepository {
    /**
     * filterParams is the only nullable argument; invalidateOnError is forwarded to the
     * implementation as given.
     */
    fun getPage(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        loadParams: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        limit: Int,
        forceLoad: Boolean,
        feedMode: FeedMode
    ): Single<ImmutableList<FeedAct>>

    /**
     * Emits Unit only and carries no feed data; callers fetch content separately.
     */
    fun getChangedFlowable(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedMode: FeedMode
    ): Observable<Unit>

    fun getLastFeedActInTopic(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedMode: FeedMode,
    ): Single<Optional<Pair<FeedActId, Long>>>

    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertOrUpdateHistory(history: List<FeedAct>, organizationId: OrganizationId, reload: Boolean, feedMode: FeedMode)

    fun invalidateFeedDao()

    fun approveMessage(organizationId: OrganizationId, feedActId: FeedActId, approvalStatus: FeedActOptionsMessageApprovalStatus, feedMode: FeedMode): Completable

    /**
     * Unlike the other writes in this interface, takes no FeedMode.
     */
    fun addLocalFeed(organizationId: OrganizationId, feedTopicId: FeedTopicId, feedAct: FeedAct): Completable

    fun approveAssignment(organizationId: OrganizationId, feedActId: FeedActId, feedMode: FeedMode): Completable

    fun declineAssignment(organizationId: OrganizationId, feedActId: FeedActId, feedMode: FeedMode): Completable
}
