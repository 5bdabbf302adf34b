package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

/**
 * Thread-level counterpart of FeedActRepository, keyed by FeedThreadId. No method here takes a
 * FeedMode.
 */
interface FeedActThreadRepository {

    /**
     * Same shape as getPage without mode; filterParams is the only nullable argument.
     */
    fun getThreadPage(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    offset: FeedActLoadParams,
    filter: FeedFilterParams?,
    limit: Int,
    forceAlreadyComplete: Boolean,
  ): Single<ImmutableList<FeedAct>>

    /**
     * Emits Unit only; no thread data is carried.
     */
    fun getChangedThreadFlowable(organizationId: OrganizationId, threadId: FeedThreadId): Observable<Unit>

    fun getLastFeedActInThread(organizationId: OrganizationId, threadId: FeedThreadId): Single<Optional<Long>>

    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertOrUpdateThreadHistory(
    list: List<FeedAct>,
    organizationId: OrganizationId,
    isFullHistory: Boolean,
  )

    fun invalidateThreadFeedDao()

    /**
     * This is the only method here that takes a parent thread id in addition to the act id.
     * requestFirst and completeSecond are both nullable.
     */
    fun threadEvaluationMessage(
    organizationId: OrganizationId,
    threadId: FeedThreadId, feedActId: FeedActId,
    status: FeedActOptionsEvaluationRequestStatus,
    hasUnread: Boolean?,
    message: String?,
  ): Completable

    fun threadApproveMessage(
    organizationId: OrganizationId,
    feedActId: FeedActId,
    status: FeedActOptionsMessageApprovalStatus,
  ): Completable

    fun threadApproveAssignment(organizationId: OrganizationId, feedActId: FeedActId): Completable

    fun threadDeclineAssignment(organizationId: OrganizationId, feedActId: FeedActId): Completable

    /**
     * Takes a threadId where addLocalFeed takes a topic id.
     */
    fun addLocalFeedThread(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    act: FeedAct,
  ): Completable
}
