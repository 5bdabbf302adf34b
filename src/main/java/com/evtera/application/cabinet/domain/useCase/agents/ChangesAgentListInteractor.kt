/*
 * Exposes the repository's stream of agent lists for one organization as an unchanged Flowable, so
 * each list the repository emits reaches the subscriber as it is.
 */
package com.evtera.application.cabinet.domain.useCase.agents

import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class ChangesAgentListInteractor(
    internal val feedAgentRepository: FeedAgentRepository,
) : Interactor<ChangesAgentListInteractor.Argument, Flowable<List<FeedAgent>>> {

    override fun execute(argument: Argument): Flowable<List<FeedAgent>> {
        return feedAgentRepository.changes(
            organizationId = argument.organizationId,
        )
    }

    /**
     * Only the organization scopes the stream; no agent filter is taken.
     */
    class Argument(
        val organizationId: OrganizationId,
    )
}
