/*
 * Converts API feed acts into domain FeedActs in the same order, using the fixed organization id
 * and the repository's server for every item, and returns them in a new ArrayList.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct as DomainFeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

class ThreadFromApiMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
) : Function<List<FeedAct>, java.util.ArrayList<DomainFeedAct>> {

    /**
     * An empty response gives an empty list.
     */
    override fun apply(acts: List<FeedAct>) = acts.map { response ->
        response.mapToDomain(
            organizationId = organizationId,
            server = repository.server,
        )
    }.toCollection(java.util.ArrayList())
}
