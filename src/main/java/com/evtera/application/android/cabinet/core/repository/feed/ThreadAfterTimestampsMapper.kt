/*
 * Loads the thread items after the first given timestamp, then reverses them, trims them to the
 * last gap and drops the final item. An empty timestamp list gives an empty list without running
 * any query.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ThreadAfterTimestampsMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val threadId: FeedThreadId,
    private val organizationId: OrganizationId,
    private val count: Int,
) : Function<List<Long>, Single<List<FeedWithFiles>>> {

    override fun apply(timestamps: List<Long>): Single<List<FeedWithFiles>> = if (timestamps.isEmpty()) {
        Single.just(emptyList())
    } else {
        repository.feedActDao.getThreadAfter(
            limit = count + 1,
            timestamp = timestamps.first(),
            threadId = threadId.value,
            organizationId = organizationId.value,
        ).map(ReverseThreadMapper)
            .map(TrimThreadToGapMapper)
            .map(DropLastThreadMapper)
    }
}
