package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * All writes return MaybeFlatMapCompletable, so an empty Maybe completes without running the inner
 * completable.
 */
interface FeedUnreadRepository {
    fun readAllClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): Completable

    fun getUnreadClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): Single<FeedUnreadState>

    /**
     * parentTopicId here is a FeedThreadId, not a FeedTopicId.
     */
    fun readThreadAllClient(
        organizationId: OrganizationId,
        parentTopicId: FeedThreadId
    ): Completable

    fun getThreadUnreadClient(
        organizationId: OrganizationId,
        parentTopicId: FeedThreadId
    ): Single<FeedUnreadState>

    fun setThreadUnreadClient(
        organizationId: OrganizationId,
        threadId: FeedThreadId,
        feedAct: FeedAct
    ): Completable

    /**
     * Only this topic variant takes a FeedMode; setThreadUnreadClient has none.
     */
    fun setUnreadClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedAct: FeedAct,
        mode: FeedMode
    ): Completable
}
