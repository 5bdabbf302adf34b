/*
 * Serializable pair of AgentsRight lists, main and extra; both keys are required because neither
 * has a default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.agentsRights

import kotlinx.serialization.Serializable

@Serializable
class AccountingRights(
    val main: List<AgentsRight>,
    val extra: List<AgentsRight>
)
