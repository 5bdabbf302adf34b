/*
 * Converts one fetched FeedAct into the domain model, using the repository's current server and
 * the bound organization, and writes it as a one-item thread history update. It then invalidates
 * the thread feed DAO and returns Unit, so it serves as an RxJava map step that is run only for
 * these side effects.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

internal class ApproveAssignmentActMapper(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
) : Function<FeedAct, Unit> {
    override fun apply(t: FeedAct) {
        // The server is read on each apply call, not captured at construction.
        val organizationServer = repository.server
        // Passes isFullHistory = false because only this single act is written, not a complete
        // thread history.
        repository.insertOrUpdateThreadHistory(
            list = listOf(t.mapToDomain(organizationId, organizationServer)),
            organizationId = organizationId,
            isFullHistory = false,
        )
        // Invalidation comes after the write call returns.
        repository.invalidateThreadFeedDao()
    }
}
