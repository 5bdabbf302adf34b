/*
 * Converts one fetched FeedAct into the domain model with the repository's server and organization
 * and stores it as a single-item, non-full thread history update. It then invalidates the thread
 * feed DAO; Unit is returned because the step only performs these side effects.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

internal class ApproveMessageActMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
) : Function<FeedAct, Unit> {
    override fun apply(t: FeedAct) {
        // The server is taken from the repository at apply time.
        val organizationServer = repository.server
        repository.insertOrUpdateThreadHistory(
            list = listOf(t.mapToDomain(organizationId, organizationServer)),
            organizationId = organizationId,
            isFullHistory = false,
        )
        // Invalidation follows the write, never precedes it.
        repository.invalidateThreadFeedDao()
    }
}
