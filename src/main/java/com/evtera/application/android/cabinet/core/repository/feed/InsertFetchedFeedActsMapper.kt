/*
 * Writes a page of acts fetched from the API into local storage for the bound organization, thread
 * and load direction. It then passes the same list on unchanged so the chain can continue.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

internal class InsertFetchedFeedActsMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
    private val threadId: FeedThreadId,
    private val feedActLoadParams: FeedActLoadParams,
) : Function<List<FeedAct>, List<FeedAct>> {
    override fun apply(t: List<FeedAct>): List<FeedAct> {
        // An empty page skips the write entirely and is returned as is.
        if (t.isEmpty()) return t
        repository.insertOrUpdateThread(
            t,
            organizationId,
            threadId,
            feedActLoadParams,
        )
        // Returns the input list, not what was stored; ThreadPageFetchMapper re-reads the DAO
        // afterwards with ReloadThreadFromDaoMapper.
        return t
    }
}
