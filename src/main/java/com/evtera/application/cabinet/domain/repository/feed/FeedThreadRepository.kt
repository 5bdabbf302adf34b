package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread as DomainFeedThread
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Completable

interface FeedThreadRepository {
    /**
     * The stored thread, or null; a suspend function while the rest of the interface is
     * RxJava-based.
     */
    suspend fun findThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): DomainFeedThread?

    fun syncFeedThread(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId
    ): Completable

    /**
     * threadIds is a Set, so duplicates are dropped before the lookup.
     */
    fun getByIdsThreads(
        organizationId: OrganizationId,
        ids: Set<FeedThreadId>
    ): Single<ImmutableList<DomainFeedThread>>

    /**
     * Takes an untyped ArrayList, whereas updateThreads takes a typed List of FeedThreadUpdate;
     * both return Completable.
     */
    fun update(organizationId: OrganizationId, edited: ArrayList<FeedAct>): Completable

    fun getByIdThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): Single<DomainFeedThread>

    fun changes(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId
    ): Flowable<ImmutableList<DomainFeedThread>>

    fun updateThreads(
        organizationId: OrganizationId,
        threadsUpdate: List<FeedThreadUpdate>,
    ): Completable
}
