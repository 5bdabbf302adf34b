/*
 * Loads several feed threads of one organization by id and returns them as a Single immutable
 * list. When no ids are asked for, the repository is skipped entirely.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetFeedThreadByIdsInteractor(
    private val feedThreadRepository: FeedThreadRepository
) :
    Interactor<GetFeedThreadByIdsInteractor.Argument, Single<ImmutableList<FeedThread>>> {
    data class Argument(
        val organizationId: OrganizationId,
        val ids: Set<FeedThreadId>
    )

    override fun execute(argument: Argument): Single<ImmutableList<FeedThread>> = when {
        /**
         * An empty set gives an already finished Single of an empty list: ids = {} yields [] with
         * no repository call. Any other set is passed whole to getByIdsThreads.
         */
        argument.ids.isNotEmpty() -> feedThreadRepository.getByIdsThreads(
            organizationId = argument.organizationId,
            ids = argument.ids
        )
        else -> Single.just(emptyList<FeedThread>().toImmutableList())
    }
}
