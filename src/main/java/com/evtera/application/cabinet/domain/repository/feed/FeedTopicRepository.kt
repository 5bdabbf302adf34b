package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.flowable.FlowableCombineLatest
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface FeedTopicRepository {
    /**
     * A suspend function returning Any?, which takes topicId as a raw String rather than a
     * FeedTopicId.
     */
    suspend fun findTopic(
        organizationId: OrganizationId,
        topicId: String
    ): Any?

    fun syncFeedTopics(
        organizationId: OrganizationId
    ): SingleFlatMapCompletable<*>

    /**
     * LinkedHashSet keeps the caller's insertion order while removing duplicate ids.
     */
    fun get(
        organizationId: OrganizationId,
        topicIds: LinkedHashSet<FeedTopicId>
    ): SingleMap<*, *>

    fun getById(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): SingleFlatMap<*, *>

    /**
     * The combined streams take only an organization id. Being combineLatest-based, each emits
     * nothing until every combined source has emitted at least once.
     */
    fun changesTopicsWithUsers(
        organizationId: OrganizationId
    ): FlowableCombineLatest<*, *>

    fun changesTopics(
        organizationId: OrganizationId
    ): FlowableCombineLatest<*, *>

    fun changesSingleTopicWithUsers(
        organizationId: OrganizationId
    ): FlowableCombineLatest<*, *>

    fun changesUnreadCount(
        organizationId: OrganizationId
    ): FlowableCombineLatest<*, *>

    /**
     * Not reactive; it writes on the calling thread. insertFeedThreadState is the thread-state
     * counterpart.
     */
    fun insertFeedState(
        organizationId: OrganizationId,
        feedState: FeedState
    )

    fun changesSingleTopic(
        organizationId: OrganizationId
    ): FlowableCombineLatest<*, *>

    fun insertFeedThreadState(
        organizationId: OrganizationId,
        feedState: FeedThreadState
    )

    fun changes(
        organizationId: OrganizationId
    ): FlowableMap<*, *>
}
