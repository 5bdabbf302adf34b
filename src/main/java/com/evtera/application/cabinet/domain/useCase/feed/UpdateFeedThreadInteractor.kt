/*
 * Writes edited feed acts for an organization through the thread repository and returns the
 * repository's Completable, which reports success or failure.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class UpdateFeedThreadInteractor(
    internal val feedThreadRepository: FeedThreadRepository
) : Interactor<UpdateFeedThreadInteractor.Argument, Completable> {
    override fun execute(argument: Argument): Completable =
        feedThreadRepository.update(argument.organizationId, argument.edited)

    /**
     * edited is a mutable ArrayList that is passed to the repository as the same object, not a
     * copy.
     */
    data class Argument(val organizationId: OrganizationId, val edited: ArrayList<FeedAct>)
}
