/*
 * Takes a list of timestamps and loads the thread page that comes before the first one. It queries
 * the DAO for one row more than count, cuts the rows with CutThreadAtGapMapper, and then drops the
 * first row with DropFirstFeedActs.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class GetThreadBeforeFlatMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val threadId: FeedThreadId,
    private val organizationId: OrganizationId,
    private val count: Int,
) : Function<List<Long>, SingleSource<List<FeedWithFiles>>> {
    override fun apply(t: List<Long>): SingleSource<List<FeedWithFiles>> {
        // An empty timestamp list short-circuits to an empty page without querying the DAO.
        return if (t.isEmpty()) {
            Single.just(emptyList())
        } else {
            // The limit is count + 1 because one row is dropped afterwards. For example, count 20
            // queries 21 rows and, if nothing is cut at a gap, returns 20.
            repository.feedActDao.getThreadBefore(
                limit = count + 1,
                timestamp = t.first(),
                threadId = threadId.value,
                organizationId = organizationId.value,
            )
                .map(CutThreadAtGapMapper)
                .map(DropFirstFeedActs)
        }
    }
}
