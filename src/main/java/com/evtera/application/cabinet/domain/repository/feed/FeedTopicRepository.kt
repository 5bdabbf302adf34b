package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedGetTopicParams
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


interface FeedTopicRepository {
    /**
     * The stored topic, or null; takes topicId as a raw String rather than a FeedTopicId.
     */
    suspend fun findTopic(
        organizationId: OrganizationId,
        topicId: String
    ): FeedTopic?

    fun syncFeedTopics(id: OrganizationId): Completable

    /**
     * LinkedHashSet keeps the caller's insertion order while removing duplicate ids.
     */
    fun get(id: OrganizationId, params: Set<FeedGetTopicParams>): Single<ImmutableList<FeedTopic>>

    fun getById(id: OrganizationId, topicId: FeedTopicId): Single<FeedTopic>

    /**
     * The combined streams take only an organization id. Being combineLatest-based, each emits
     * nothing until every combined source has emitted at least once.
     */
    fun changesTopicsWithUsers(id: OrganizationId): Flowable<ImmutableList<FeedTopic>>

    fun changesTopics(id: OrganizationId): Flowable<ImmutableList<FeedTopic>>

    fun changesSingleTopicWithUsers(id: OrganizationId): Flowable<ImmutableList<FeedTopic>>

    fun changesUnreadCount(id: OrganizationId): Flowable<Int>

    /**
     * Not reactive; it writes on the calling thread. insertFeedThreadState is the thread-state
     * counterpart.
     */
    fun insertFeedState(id: OrganizationId, state: FeedState)

    fun changesSingleTopic(id: OrganizationId): Flowable<ImmutableList<FeedTopic>>

    fun insertFeedThreadState(id: OrganizationId, state: FeedThreadState)

    fun changes(id: OrganizationId): Flowable<ImmutableList<FeedTopic>>
}
