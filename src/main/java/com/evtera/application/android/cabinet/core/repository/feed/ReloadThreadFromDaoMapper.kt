/*
 * Discards its input list and re-reads the thread page from the local DAO with the same
 * organization, thread, load direction and count. In ThreadPageFetchMapper it runs after
 * InsertFetchedFeedActsMapper, so the page it returns comes from storage, not from the API
 * response.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ReloadThreadFromDaoMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
    private val threadId: FeedThreadId,
    private val feedActLoadParams: FeedActLoadParams,
    private val count: Int,
) : Function<List<FeedAct>, Single<List<FeedAct>>> {
    override fun apply(t: List<FeedAct>): Single<List<FeedAct>> {
        // The incoming list t is ignored here.
        return repository.getThreadFromDao(organizationId, threadId, feedActLoadParams, count)
    }
}
