package com.evtera.application.cabinet.domain.repository.feed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.first
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Observable
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

interface FeedRepository {
    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertFeedHistory(
        feedHistory: FeedHistory,
        organizationId: OrganizationId,
        feedMode: FeedMode
    )

    /**
     * id is a nullable Long, so sync can be called without one.
     */
    fun sync(
        organizationId: OrganizationId,
        lastHistoryId: Long?,
    ): Single<Long>

    /**
     * Argument order matters: the id used for upload comes first and the replacement second; both
     * are FeedActId, so a swap still compiles.
     */
    fun updateFeedId(
        oldFeedActId: FeedActId,
        newId: FeedActId,
    ): Completable

    fun uploadMessage(
        localFeedActId: FeedActId,
    ): Completable
    /**
     * Neither this nor getFeedNewId takes an organization id.
     */
    val changedLocalFlowable: Observable<List<FeedAct>>
    fun getFeedNewId(): Single<FeedActId>
}
