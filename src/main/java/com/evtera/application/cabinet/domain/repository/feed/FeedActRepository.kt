package com.evtera.application.cabinet.domain.repository.feed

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
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.single.SingleMap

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
        invalidateOnError: Boolean,
        mode: FeedMode
    ): Single<ImmutableList<FeedAct>>

    /**
     * Emits Unit only and carries no feed data; callers fetch content separately.
     */
    fun getChangedFlowable(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        mode: FeedMode
    ): Observable<Unit>

    fun getLastFeedActInTopic(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        mode: FeedMode
    ): SingleMap<*, *>

    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertOrUpdateHistory(
        feedActs: List<FeedAct>,
        organizationId: OrganizationId,
        insertFeedState: Boolean,
        mode: FeedMode
    )

    fun invalidateFeedDao()

    fun approveMessage(
        organizationId: OrganizationId,
        feedActId: FeedActId,
        status: FeedActOptionsMessageApprovalStatus,
        mode: FeedMode
    ): CompletableFromSingle<*>

    /**
     * Unlike the other writes in this interface, takes no FeedMode.
     */
    fun addLocalFeed(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedAct: FeedAct
    ): CompletableFromSingle<*>

    fun approveAssignment(
        organizationId: OrganizationId,
        feedActId: FeedActId,
        mode: FeedMode
    ): CompletableFromSingle<*>

    fun declineAssignment(
        organizationId: OrganizationId,
        feedActId: FeedActId,
        mode: FeedMode
    ): CompletableFromSingle<*>
}
