/*
 * Builds the domain right for one given agent. The right keeps its name and is enabled only when
 * the agent's id appears in the response's list.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.agentsRights.AgentsRight
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRight as DomainAgentsRight

fun AgentsRight.mapToDomain(
    agent: FeedAgent
): DomainAgentsRight {
    val isAvailable = list.contains(agent.id)
    return DomainAgentsRight(
        name = name,
        isEnable = isAvailable,
    )
}
