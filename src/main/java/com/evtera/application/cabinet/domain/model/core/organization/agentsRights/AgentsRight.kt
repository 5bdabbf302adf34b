package com.evtera.application.cabinet.domain.model.core.organization.agentsRights

/**
 * Полномочие контрагента.
 */
data class AgentsRight(

    /** Название. */
    val name: String,

    /** Доступно. */
    val isEnable: Boolean,
)
