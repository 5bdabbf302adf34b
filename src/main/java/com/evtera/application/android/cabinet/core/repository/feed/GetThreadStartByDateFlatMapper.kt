/*
 * Takes a list of timestamps and loads up to count acts of the thread starting at the first
 * timestamp. It then trims the page after its first gap marker, and empty input yields an empty
 * Single.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class GetThreadStartByDateFlatMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val threadId: FeedThreadId,
    private val organizationId: OrganizationId,
    private val count: Int,
) : Function<List<Long>, SingleSource<List<FeedWithFiles>>> {
    override fun apply(t: List<Long>): SingleSource<List<FeedWithFiles>> {
        return if (t.isEmpty()) {
            Single.just(emptyList())
        } else {
            // The limit is count itself, with no extra row, because no row is dropped afterwards.
            repository.feedActDao.getThreadStartByDate(
                limit = count,
                timestamp = t.first(),
                threadId = threadId.value,
                organizationId = organizationId.value,
            )
                .map(TrimStartAfterFirstGapMapper)
        }
    }
}
