/*
 * Loads one agent by id by asking the repository to get or update agents for a one-element id set,
 * then picking the match from the returned list.
 */
package com.evtera.application.cabinet.domain.useCase.agents

import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetFeedAgentInteractor(
    internal val feedAgentRepository: FeedAgentRepository,
) : Interactor<GetFeedAgentInteractor.Argument, Single<FeedAgent>> {

    override fun execute(argument: Argument): Single<FeedAgent> {
        // The list is searched by id rather than by position, so extra or reordered entries are
        // skipped; if none matches, !! throws inside map and the Single ends with a
        // NullPointerException error.
        return feedAgentRepository.getOrUpdate(
            organizationId = argument.organizationId,
            agentIds = setOf(argument.agentId)
        ).map { list ->
            list.firstOrNull { feedAgent -> feedAgent.id == argument.agentId }!!
        }
    }

    class Argument(
        val organizationId: OrganizationId,
        val agentId: String
    )
}
