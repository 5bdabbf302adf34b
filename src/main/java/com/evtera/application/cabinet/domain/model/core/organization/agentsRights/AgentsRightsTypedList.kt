package com.evtera.application.cabinet.domain.model.core.organization.agentsRights

import java.util.ArrayList

/**
 * Типизированный список полномочий организации.
 */
data class AgentsRightsTypedList(

    /** Список прав. */
    val rights: ArrayList<*>,

    /** Тип прав. */
    val type: AgentsRightType,
)
