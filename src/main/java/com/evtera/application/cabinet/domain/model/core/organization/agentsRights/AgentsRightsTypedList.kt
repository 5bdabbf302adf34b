package com.evtera.application.cabinet.domain.model.core.organization.agentsRights


/**
 * Типизированный список полномочий организации.
 */
data class AgentsRightsTypedList(

    /** Список прав. */
    val rights: List<AgentsRight>,

    /** Тип прав. */
    val type: AgentsRightType,
)
