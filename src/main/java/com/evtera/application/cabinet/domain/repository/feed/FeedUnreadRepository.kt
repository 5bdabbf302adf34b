package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

/**
 * All writes return MaybeFlatMapCompletable, so an empty Maybe completes without running the inner
 * completable.
 */
interface FeedUnreadRepository {
    fun readAllClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): MaybeFlatMapCompletable<*>

    fun getUnreadClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId
    ): SingleMap<*, *>

    /**
     * parentTopicId here is a FeedThreadId, not a FeedTopicId.
     */
    fun readThreadAllClient(
        organizationId: OrganizationId,
        parentTopicId: FeedThreadId
    ): MaybeFlatMapCompletable<*>

    fun getThreadUnreadClient(
        organizationId: OrganizationId,
        parentTopicId: FeedThreadId
    ): SingleMap<*, *>

    fun setThreadUnreadClient(
        organizationId: OrganizationId,
        threadId: FeedThreadId,
        feedAct: FeedAct
    ): MaybeFlatMapCompletable<*>

    /**
     * Only this topic variant takes a FeedMode; setThreadUnreadClient has none.
     */
    fun setUnreadClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedAct: FeedAct,
        mode: FeedMode
    ): MaybeFlatMapCompletable<*>
}
