/*
 * Builds one thread page. It reads up to count acts from the DAO, lets ThreadPageFetchMapper top
 * them up from the API when needed, and passes that chain to feedUserRepository.injector together
 * with organizationId. The result is then turned into an ImmutableList.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ThreadPageLoader(
    private val count: Int,
    private val repository: AndroidFeedActThreadRepository,
    private val threadId: FeedThreadId,
    private val feedActLoadParams: FeedActLoadParams,
    private val feedFilterParams: FeedFilterParams,
    private val organizationId: OrganizationId,
    private val isInitial: Boolean,
) : Function<List<FeedAct>, Single<List<FeedAct>>> {
    override fun apply(t: List<FeedAct>): Single<List<FeedAct>> {
        // The input list t is not used; every page starts from a fresh DAO read.
        return repository
            .feedUserRepository
            .injector(
                repository.getThreadFromDao(
                    organizationId,
                    threadId,
                    feedActLoadParams,
                    count,
                ).flatMap(
                    ThreadPageFetchMapper(
                        count,
                        repository,
                        threadId,
                        feedActLoadParams,
                        feedFilterParams,
                        organizationId,
                        isInitial,
                    ),
                ),
                organizationId,
            )
            .map(ThreadPageToImmutableMapper)
    }
}
