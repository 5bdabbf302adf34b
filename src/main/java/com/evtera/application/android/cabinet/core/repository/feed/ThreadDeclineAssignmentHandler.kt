/*
 * Used as an RxJava Function on a FeedAct: it converts the act into one domain thread-history
 * entry for a fixed organization and stores it. It then asks the same repository to invalidate the
 * thread feed DAO.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

class ThreadDeclineAssignmentHandler(
    private val repositiry: AndroidFeedActThreadRepository,
    private val organizationId: OrganizationId,
) : Function<FeedAct, Unit> {

    override fun apply(act: FeedAct) {
        // isFullHistory is false because the list holds this one act only, as a partial update
        // rather than the whole history.
        repositiry.insertOrUpdateThreadHistory(
            list = listOf(
                act.mapToDomain(
                    organizationId = organizationId,
                    server = repositiry.server,
                )
            ),
            organizationId = organizationId,
            isFullHistory = false,
        )
        // This call comes after the write, so the invalidation follows the stored entry.
        repositiry.invalidateThreadFeedDao()
    }
}
