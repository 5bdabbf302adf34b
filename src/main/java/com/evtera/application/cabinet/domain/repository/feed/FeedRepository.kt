package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface FeedRepository {
    /**
     * Not reactive and returns nothing, so it runs to completion on the calling thread.
     */
    fun insertFeedHistory(
        feedHistory: FeedHistory,
        organizationId: OrganizationId,
        mode: FeedMode
    )

    /**
     * id is a nullable Long, so sync can be called without one.
     */
    fun sync(organizationId: OrganizationId, id: Long?): SingleFlatMap<*, *>

    /**
     * Argument order matters: the id used for upload comes first and the replacement second; both
     * are FeedActId, so a swap still compiles.
     */
    fun updateFeedId(uploadFeedId: FeedActId, newFeedId: FeedActId): CompletableFromAction

    fun uploadMessage(feedActId: FeedActId): SingleFlatMapCompletable<*>
    /**
     * Neither this nor getFeedNewId takes an organization id.
     */
    fun getChangedLocalFlowable(): ObservableMap<*, *>
    fun getFeedNewId(): SingleMap<*, *>
}
