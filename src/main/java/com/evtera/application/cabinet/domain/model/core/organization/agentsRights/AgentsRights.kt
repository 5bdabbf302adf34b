package com.evtera.application.cabinet.domain.model.core.organization.agentsRights

/**
 * Полномочия контрагента.
 */
data class AgentsRights(

    /** Список полномочий. */
    val rightsList: List<AgentsRightsTypedList>,
)
