/*
 * Starts a sync of an organization's agent list and returns the repository's Single<Unit>, which
 * carries nothing beyond success or an error.
 */
package com.evtera.application.cabinet.domain.useCase.agents

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class SyncAgentListInteractor(
    internal val feedAgentRepository: FeedAgentRepository,
) : Interactor<SyncAgentListInteractor.Argument, Single<Unit>> {

    override fun execute(argument: Argument): Single<Unit> {
        return feedAgentRepository.sync(argument.organizationId)
    }

    /**
     * The organization id is the only sync input and is passed positionally.
     */
    class Argument(
        val organizationId: OrganizationId,
    )
}
