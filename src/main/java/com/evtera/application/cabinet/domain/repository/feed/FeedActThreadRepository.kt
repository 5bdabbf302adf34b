package com.evtera.application.cabinet.domain.repository.feed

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
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.single.SingleMap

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
        loadParams: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        limit: Int,
        invalidateOnError: Boolean
    ): Single<ImmutableList<FeedAct>>

    /**
     * Emits Unit only; no thread data is carried.
     */
    fun getChangedThreadFlowable(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): Observable<Unit>

    fun getLastFeedActInThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): SingleMap<*, *>

    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertOrUpdateThreadHistory(
        feedActs: List<FeedAct>,
        organizationId: OrganizationId,
        insertFeedState: Boolean
    )

    fun invalidateThreadFeedDao()

    /**
     * This is the only method here that takes a parent thread id in addition to the act id.
     * requestFirst and completeSecond are both nullable.
     */
    fun threadEvaluationMessage(
        organizationId: OrganizationId,
        parentFeedThreadId: FeedThreadId,
        feedActId: FeedActId,
        status: FeedActOptionsEvaluationRequestStatus,
        requestFirst: Boolean?,
        completeSecond: String?
    ): CompletableFromSingle<*>

    fun threadApproveMessage(
        organizationId: OrganizationId,
        feedActId: FeedActId,
        status: FeedActOptionsMessageApprovalStatus
    ): CompletableFromSingle<*>

    fun threadApproveAssignment(
        organizationId: OrganizationId,
        feedActId: FeedActId
    ): CompletableFromSingle<*>

    fun threadDeclineAssignment(
        organizationId: OrganizationId,
        feedActId: FeedActId
    ): CompletableFromSingle<*>

    /**
     * Takes a threadId where addLocalFeed takes a topic id.
     */
    fun addLocalFeedThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId,
        feedAct: FeedAct
    ): CompletableFromSingle<*>
}
