package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface FeedThreadRepository {
    /**
     * A suspend function returning Any?, while the rest of the interface is RxJava-based. Callers
     * must handle null and cast the result.
     */
    suspend fun findThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): Any?

    fun syncFeedThread(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): SingleFlatMapCompletable<*>

    /**
     * threadIds is a Set, so duplicates are dropped before the lookup.
     */
    fun getByIdsThreads(
        organizationId: OrganizationId,
        threadIds: Set<FeedThreadId>
    ): SingleMap<*, *>

    /**
     * Takes an untyped ArrayList, whereas updateThreads takes a typed List of FeedThreadUpdate;
     * both return Completable.
     */
    fun update(
        organizationId: OrganizationId,
        entities: ArrayList<*>
    ): Completable

    fun getByIdThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): SingleFlatMap<*, *>

    fun changes(
        organizationId: OrganizationId,
        parentTopicId: FeedTopicId
    ): FlowableMap<*, *>

    fun updateThreads(
        organizationId: OrganizationId,
        entities: List<FeedThreadUpdate>
    ): Completable
}
