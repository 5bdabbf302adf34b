/*
 * Does the same work as ThreadDeclineAssignmentHandler for a FeedAct. It maps the act with the
 * fixed organization and the repository's server, and stores it as a single-entry, non-full thread
 * history. It then invalidates the thread feed DAO.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

class ThreadEvaluationMessageHandler(
    private val repository: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
) : Function<FeedAct, Unit> {

    override fun apply(act: FeedAct) {
        // The arguments are positional, organizationId first and then server, matching the named
        // call in the decline handler.
        repository.insertOrUpdateThreadHistory(
            list = listOf(act.mapToDomain(organizationId, repository.server)),
            organizationId = organizationId,
            isFullHistory = false,
        )
        repository.invalidateThreadFeedDao()
    }
}
