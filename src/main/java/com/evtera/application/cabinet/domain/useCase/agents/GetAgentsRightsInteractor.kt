/*
 * Fetches the rights of one agent within an organization from the feed agent repository, returning
 * its Single without mapping or error handling.
 */
package com.evtera.application.cabinet.domain.useCase.agents

import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRights
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetAgentsRightsInteractor(
    internal val feedAgentRepository: FeedAgentRepository,
) : Interactor<GetAgentsRightsInteractor.Argument, Single<AgentsRights>> {

    /**
     * The result is one AgentsRights value, so the caller gets either a single success or a single
     * error, both as the repository produces them, with no fallback or retry added here.
     */
    override fun execute(argument: Argument): Single<AgentsRights> {
        return feedAgentRepository.getAgentsRights(
            organizationId = argument.organizationId,
            agent = argument.agent
        )
    }

    /**
     * The agent is forwarded exactly as given.
     */
    class Argument(
        val organizationId: OrganizationId,
        val agent: FeedAgent,
    )


}
