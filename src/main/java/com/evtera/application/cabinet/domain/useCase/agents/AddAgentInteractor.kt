/*
 * Adds a new agent to an organization through the feed agent repository and passes its Completable
 * back unchanged, so completion and errors come straight from the repository.
 */
package com.evtera.application.cabinet.domain.useCase.agents

import com.evtera.application.cabinet.domain.model.core.NewAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class AddAgentInteractor(
    internal val feedAgentRepository: FeedAgentRepository,
) : Interactor<AddAgentInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        // Both named arguments are forwarded one to one, with no validation or transformation
        // here.
        return feedAgentRepository.addAgent(
            organizationId = argument.organizationId,
            agent = argument.agent
        )
    }

    /**
     * The new agent's details, as the repository takes them.
     */
    class Argument(
        val organizationId: OrganizationId,
        val agent: NewAgent,
    )
}
